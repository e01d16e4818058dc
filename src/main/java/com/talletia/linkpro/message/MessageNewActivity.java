/*
 * Screen for writing a new SMS: the user picks a recipient from phonebook suggestions or the
 * system contact picker, or types a number, and then writes the body. _number holds the number of
 * a picked contact and is empty while the field holds typed text. Any user edit clears it, so the
 * watcher is detached around every programmatic setText. Sending builds a home, session and chat
 * activity stack. Leaving with back or up runs saveDraft, which may store the body as a draft.
 * Send button state depends on SIM readiness and message storage capacity, and it is refreshed on
 * resume and on the capacity broadcast.
 */
package com.talletia.linkpro.message;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.logging.DebugLog;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.ztelink.bean.sms.SmsContent;
import com.talletia.ztelink.reserved.utils.StringUtils;
import com.talletia.ztelink.reserved.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageNewActivity extends AbstractActivity {
	private final static String TAG = "MessageNewActivity";

	private ListView _listView;
	private EditText _phoneNumber;
	private EditText _messageContent;
	private ImageButton _imageButton;
	private ArrayList<PhonebookEntry> _info;
	private BaseAdapter _adapter;
	/**
	 * Number of the picked contact; when it is non-empty it is used instead of the field text,
	 * which may show a name.
	 */
	private String _number = "";
	private PhoneNumberWatcher _watcher;
	/**
	 * Set once saveDraft has submitted a draft, so a later doBack finishes the activity instead of
	 * refreshing the button.
	 */
	private boolean _hasSave = false;

	/**
	 * Any edit drops the picked contact and refreshes the suggestion list from the phonebook
	 * search; an empty field hides the list.
	 */
	public class PhoneNumberWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			_number = "";
			_listView.setVisibility(View.VISIBLE);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.toString().isEmpty()) {
				_listView.setVisibility(View.GONE);
			}
			_info.clear();
			_info.addAll(PhonebookBiz.getInstance().searchEntries(s.toString()));
			_adapter.notifyDataSetChanged();
		}

	}

	public class PhoneNumberFocusListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// When focus leaves with no picked contact and text that is not a valid number, the
			// field is cleared with the watcher detached so clearing does not reopen the
			// suggestions.
			if (!hasFocus && _number.isEmpty()
					&& !PhonebookBiz.getInstance().isValidNumber(_phoneNumber.getText().toString())) {
				_phoneNumber.removeTextChangedListener(_watcher);
				_phoneNumber.setText("");
				_phoneNumber.addTextChangedListener(_watcher);
			}
		}

	}

	/**
	 * Shows the contact name followed by four spaces, and the last two spaces are drawn as a
	 * cancel icon.
	 */
	private void addPhoneNameAndDeleteIcon(String name) {
		_phoneNumber.setMovementMethod(LinkMovementMethod.getInstance());
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_cancel);
		ImageSpan imgSpan = new ImageSpan(this, bmp);
		SpannableString spanString = new SpannableString("    ");
		spanString.setSpan(imgSpan, 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		final int length = spanString.length();
		ImageSpan[] spans = spanString.getSpans(0, length, ImageSpan.class);
		// Make the delete icon clickable so it clears the selected contact
		for (ImageSpan span : spans) {
			final int start = spanString.getSpanStart(span);
			// The clickable range stops one character short of the image, so for the span over 2–4
			// it covers only 2–3.
			final int end = spanString.getSpanEnd(span) - 1;
			ClickableSpan clickableSpan = new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					// Clearing the field fires the watcher, which also clears _number.
					_phoneNumber.getText().clear();
				}
			};
			spanString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		_phoneNumber.getText().clear();
		_phoneNumber.append(name);
		_phoneNumber.append(spanString);
	}

	private void bindListener() {
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				_listView.setVisibility(View.GONE);
				String name = _info.get(position).getName();
				if (name.isEmpty()) {
					name = _info.get(position).getNumber();
				}
				// Detaching the watcher keeps its onTextChanged from wiping the _number assigned
				// just below.
				_phoneNumber.removeTextChangedListener(_watcher);
				_phoneNumber.setText(name);
				_phoneNumber.addTextChangedListener(_watcher);
				_number = _info.get(position).getNumber();
			}
		});
		TextView messageCountTv = (TextView) findViewById(R.id.message_tv);
		_messageContent.addTextChangedListener(new MessageEditTextWatch(messageCountTv, _messageContent, _imageButton));
		_phoneNumber.addTextChangedListener(_watcher);
		_phoneNumber.setOnFocusChangeListener(new PhoneNumberFocusListener());
	}

	private void checkCapacityFull() {
		if (SmsBiz.getInstance().isLoadedAndFull(1))
			UIUtils.showErrorMessage(this.getResources().getString(R.string.message_phone_is_full), this);
	}

	/**
	 * Keeps a '+' only at index 0 and any other single character that
	 * StringUtils.isPhoneNumberValid accepts, so "+12+3" becomes "+123"; null or empty input gives
	 * "".
	 */
	private String deleteErrorChar(final String number) {
		StringBuilder sb = new StringBuilder();
		if (number != null && !number.isEmpty()) {
			for (int i = 0; i < number.length(); i++) {
				String str = number.substring(i, i+1);
				if (str.equals("+")) {
					if (i == 0) {
						sb.append(str);
					}
				} else {
					if (StringUtils.isPhoneNumberValid(str)) {
						sb.append(str);
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Despite its name, this only updates the send button unless a draft was already saved.
	 */
	private void doBack() {
		if (_hasSave) {
			finish();
			return;
		}
		// Sending is enabled only when the SIM has finished initialising, message storage is not
		// full and the body is not empty.
		boolean setBelow = HomeBiz.getInstance().getCurrentData().getDeviceInfo().isSimInitComplete()
				&& !SmsBiz.getInstance().isLoadedAndFull(1)
				&& _messageContent.getText().length()>0;
		_imageButton.setClickable(setBelow);
		_imageButton.setBackgroundResource(setBelow ? R.drawable.selector_send_active : R.drawable.selector_send_inactive);
	}

	/**
	 * Built for startActivities, so the chat screen ends up on top and back from it leads to the
	 * session list and then to a restarted home task.
	 */
	private Intent[] goToChat(String content, String number) {
		Intent[] intents = new Intent[3];

		intents[0] = Intent.makeRestartActivityTask(new ComponentName(this, HomeActivity.class));

		intents[1] = new Intent(this, MessageSessionActivity.class);
		intents[1].putExtra("SMS_PHONE_NUM", number);

		intents[2] = new Intent();
		intents[2].setClass(this, MessageChatActivity.class);
		intents[2].setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		ArrayList<String> numberList = new ArrayList<>();
		numberList.add(number);
		// The chat screen receives the recipients as a list, while the session screen gets the
		// single number as a string.
		intents[2].putExtra("SMS_PHONE_NUM", numberList);
		intents[2].putExtra("content", content);
		return intents;
	}

	private void initData() {
		_listView = (ListView) findViewById(R.id.phone_listview);
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.select_iv);
		_phoneNumber = (EditText) findViewById(R.id.phone_number);
		_messageContent = (EditText) findViewById(R.id.edit_text);
		_imageButton = (ImageButton) findViewById(R.id.send_btn);
		_info = new ArrayList<PhonebookEntry>();
		_adapter = new ContactAdapter(_info, this);
		_number = "";
		_watcher = new PhoneNumberWatcher();
		_hasSave = false;
	}

	/**
	 * Exits without saving when storage is full, the body is empty, or an existing draft for the
	 * number has the same body. If the recipient is invalid, the user must confirm before leaving
	 * without a draft.
	 */
	private void saveDraft() {
		if (SmsBiz.getInstance().isLoadedAndFull(1)) {
			finish();
			return;
		}
		String number = _phoneNumber.getText().toString();
		final String content = _messageContent.getText().toString();
		if (content.isEmpty()) {
			finish();
			return;
		}
		if (number.isEmpty() || (_number.isEmpty() && !PhonebookBiz.getInstance().isValidNumber(number))) {
			ZteAlertDialog.showConfirmDialog(this, R.string.message_save_draft, R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			return;
		}
		if(!_number.isEmpty())
			number = _number;
		List<Long> draftsID = new ArrayList<>();
		SmsContent smsContent = SmsBiz.getInstance().getDraft(number);
		// An id of -1 means no draft exists. Otherwise the old draft's id is passed along so it is
		// replaced by the new one.
		if ( smsContent.getId() != -1L) {
			if (content.equals(smsContent.getContent())) {
				finish();
				return;
			} else {
				draftsID.add(smsContent.getId());
			}
		}
		List<SmsContent> smsContentList = new ArrayList<>();
		SmsContent draft = new SmsContent();
		draft.setContent(content);
		draft.setId(-1L);
		draft.setNumber(number);
		smsContentList.add(draft);
		// The activity finishes only if resendSms reports success, but _hasSave is set either way,
		// so a later doBack finishes it.
		if(SmsBiz.getInstance().resendSms(smsContentList, draftsID))
			finish();
		_hasSave = true;
	}

	@Override
	public boolean doReceiver(Context context, Intent intent) {
		DebugLog.logDebug(TAG, "doReceiver: action = " + intent.getAction());
		switch (intent.getAction()) {
		// Capacity has loaded, so re-evaluate the send button and warn if storage is full.
		case "SmsBiz Capacity Load Once":
			doBack();
			checkCapacityFull();
			return true;
		default:
			return super.doReceiver(context, intent);
		}
	}

	@Override
	public IntentFilter getServiceIntentFilter() {
		IntentFilter intentFilter = super.getServiceIntentFilter();
		intentFilter.addAction("SmsBiz Capacity Load Once");
		return intentFilter;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 matches the contact picker started in onClickSelect.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Uri contactData = data.getData();
			Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
						int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						String name = cursor.getString(nameIndex);
						_number = cursor.getString(numberIndex);
						// The picked number is cleaned of separators before it is stored as
						// _number, while the field shows the name.
						_number = deleteErrorChar(_number);
						_phoneNumber.removeTextChangedListener(_watcher);
						addPhoneNameAndDeleteIcon(name);
						_phoneNumber.addTextChangedListener(_watcher);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
		}

	}

	public void onClickSelect(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("vnd.android.cursor.dir/phone_v2");
		startActivityForResult(intent, 1);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_message_new);
		initData();
		bindListener();
		setTitle(R.string.message_new_info);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back runs through saveDraft, which decides whether to finish, instead of the default
			// handling.
			saveDraft();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			saveDraft();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Button state is only evaluated after the base class reports a successful load.
		if (!loadSuccess()){
			return;
		}
		doBack();
	}

	public void sendClickHandler(View view) {
		String number = _phoneNumber.getText().toString();
		String content = _messageContent.getText().toString();
		DebugLog.logDebug(TAG, "sendClickHandler: _number = " + _number + " number="+number);
		// A typed number must be valid unless a contact was picked. Sending uses the picked number
		// when there is one.
		if (number.isEmpty() || (_number.isEmpty() && !PhonebookBiz.getInstance().isValidNumber(number))) {
			Toast.makeText(this, R.string.message_number_invalide, Toast.LENGTH_SHORT).show();
			return;
		}
		if(!_number.isEmpty())
			number = _number;
		startActivities(goToChat(content, number));
		finish();
	}

}
