/*
 * Watches the SMS body field: every edit counts the SMS parts with CodeUtils, and when the count
 * goes over five, afterTextChanged trims characters from the end of the text just inserted until
 * it fits, then writes the result back. onTextChanged records where that insertion is and how long
 * it is, and turns the send button on or off. afterTextChanged then shows the two CodeUtils
 * counters as "puts/count" and resets a length filter sized for the current text.
 */
package com.talletia.linkpro.message;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talletia.linkpro.R;
import com.talletia.ztelink.reserved.utils.CodeUtils;

public class MessageEditTextWatch implements TextWatcher {

	private final TextView textView;
	private final EditText editText;
	private final ImageButton imageButton;
	private String text;
	private boolean isMaxMessage;
	/**
	 * Position and length of the last insertion that pushed the message over the limit; -1 until
	 * that first happens.
	 */
	int start;
	int count;

	public MessageEditTextWatch(TextView textView, EditText editText,ImageButton imageButton) {
		this.imageButton = imageButton;
		this.textView = textView;
		this.editText = editText;
		this.text = "";
		this.isMaxMessage = false;
		this.start = -1;
		this.count = -1;
	}

	private void checkMessageIsMax(String text) {
		int messageCount = CodeUtils.getSmsCount(text);
		// Six or more parts counts as over the limit; exactly five is still allowed.
		if (messageCount > 5)
			isMaxMessage = true;
		else
			isMaxMessage = false;
	}

	private void setSendButtonStatus(boolean setBelow){
		imageButton.setClickable(setBelow);
		imageButton.setBackgroundResource(setBelow ? R.drawable.selector_send_active : R.drawable.selector_send_inactive);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		checkMessageIsMax(s.toString());
		if (isMaxMessage){
			this.start = start;
			this.count = count;
		}
		setSendButtonStatus(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
		text = s.toString();
		boolean isCheck = false;
		// Trim the inserted text while the message exceeds the allowed number of parts
		while (isMaxMessage) {
			// Cuts the last remaining character of the inserted run, e.g. start 10 and count 3
			// removes the character at index 12.
			text = text.substring(0, start + count - 1) + text.substring(start + count);
			count--;
			isCheck = true;
			checkMessageIsMax(text);
			// Stops once the whole insertion has been removed, even if the text is still over the
			// limit.
			if(count == 0)
				break;
		}
		if(isCheck)
			editText.setText(text);
		int currentCount = CodeUtils.getSmsCount(text);
		int currentNumber = CodeUtils.getSmsPuts(text);
		this.textView.setText(currentNumber+"/"+currentCount);
		// The maximum input length is worked out again from the current text on every change.
		this.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(CodeUtils.getSmsMaxInput(text)) });
	}
}
