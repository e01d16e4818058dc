/*
 * Drives a feedback form where the user describes a problem, picks when it happened and how often,
 * may leave a phone number, and attaches photos or videos chosen on a separate picker screen.
 * initViews wires up the views and the submit-enable rules, onResume reloads the selected media
 * from the PhotoLoader singleton, and the submit path gathers every field into an OSSPostBean.
 * selectPhotoBeans is the shared state: onResume points it at PhotoLoader's selectedPhotos list,
 * PhotoAdapter shows and removes its entries, and onDestroy clears that list. onResume calls
 * photoAdapter, so initViews must have built the adapter before the fragment resumes.
 */
package com.talletia.linkpro.ui.userguide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseFragment;
import com.talletia.linkpro.ui.SubActivity;
import com.talletia.linkpro.utils.DensityUtils;
import com.talletia.linkpro.utils.PhotoLoader;
import com.talletia.ztelink.bean.oss.OSSPostBean;
import com.talletia.ztelink.bean.oss.SelectPhotoBean;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import prefs.PreferenceUtil;

/**
 * Views are bound by ButterKnife from fragment_feedback, so the fields below stay null until
 * binding runs after the layout is inflated.
 */
public class FeedBackFragment extends BaseFragment {
    @BindView(R.id.feedback_img_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.submit)
    Button submitOk;
    @BindView(R.id.probability_always)
    TextView mProbabilityAlwaysBtn;
    @BindView(R.id.probability_once)
    TextView mProbabilityOnceBtn;
    @BindView(R.id.probability_interval)
    TextView mProbabilityIntervalBtn;
    @BindView(R.id.phone_number)
    EditText mPhoneNumberState;
    @BindView(R.id.time_state)
    TextView mTimeState;
    @BindView(R.id.limit_text)
    TextView mLimitText;
    @BindView(R.id.feedback_img_add_pic)
    ImageView mUserImgAdd;
    @BindView(R.id.feedback_tab)
    TextView mFeedbackTab;
    @BindView(R.id.feedback_img_add)
    View mFeedbackImgAdd;
    @BindView(R.id.time_occurrence_title)
    TextView mTimeOccurrenceTitle;
    @BindView(R.id.probability_occurrence_title)
    TextView mProbabilityOccurrenceTitle;
    /**
     * Image options and loader are built once in imageLoadInit and reused by PhotoAdapter for
     * every thumbnail.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private Calendar calendar;
    private DatePickerDialog mDatePickerDialog;
    /**
     * The last chosen occurrence date and time; mMonth is 1-based (1 to 12), unlike
     * Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private TimePickerDialog mTimePickerDialog;
    private int mHour;
    private int mMinute;
    // Upper limit for the total size of attached files, in bytes
    private static final int MAXSIZE = 100 * 1024 * 1024;
    /**
     * Frequency codes are stored in freq and sent as-is by putData through setFreq.
     */
    private static final int ALWAYS = 0;
    private static final int INTERVAL = 2;
    private static final int ONCE = 3;
    private final int selectNum = 3;
    private SimpleDateFormat simpleDateFormat;
    private PhotoAdapter photoAdapter;
    /**
     * After the first onResume this refers to the same list object as PhotoLoader's
     * selectedPhotos, so removals here also change the singleton's list.
     */
    private List<SelectPhotoBean> selectPhotoBeans = new ArrayList<>();
    // -1 means no occurrence frequency has been chosen yet
    private int freq = -1;

    /**
     * Opens the media picker at once if both storage permissions are already held; otherwise it
     * asks for both with request code 1, and onRequestPermissionsResult opens the picker if they
     * are granted.
     */
    private void checkPermission() {
        if (getActivity() == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openClumb();
        } else {
            requestPermissions(
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Sets up rounded thumbnails with a 10dp corner radius, memory and disk caching, and RGB_565
     * bitmaps, which use 2 bytes per pixel instead of 4. The loader uses three threads and LIFO
     * order, so the most recently requested image loads first. Any exception from initialising the
     * singleton is printed and ignored.
     */
    private void imageLoadInit() {
        if (getActivity() == null) {
            return;
        }
        options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(DensityUtils.dip2px(getActivity(), 10)))
                .showImageOnLoading(R.drawable.moren).showImageOnFail(R.drawable.image_empty)
                .showImageForEmptyUri(R.drawable.image_failed).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getActivity())
                .threadPoolSize(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        try {
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(imageLoaderConfiguration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initDate() {
        // Seeds the occurrence time with the current moment; calendar is also handed to both
        // picker dialogs later, so this must run before showDatePickDialog.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; for example, March gives 2 + 1 = 3.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);

        // Fields below 10 get a leading zero, so month 3 and minute 5 show as "03" and "05"; the
        // date and time are separated by two spaces.
        mTimeState.setText(
            mYear + "/" + (mMonth < 10 ? "0" + mMonth : mMonth) + "/" + (mDay < 10 ? "0" + mDay : mDay) + "  "
                + (mHour < 10 ? "0" + mHour : mHour) + ":" + (mMinute < 10 ? "0" + mMinute : mMinute));
    }

    /**
     * One handler for all clickable controls, chosen by view id; each frequency button records its
     * code in freq and then restyles the buttons, which also re-checks whether submit can be
     * enabled.
     */
    @OnClick({R.id.submit, R.id.feedback_img_add_pic, R.id.time_state, R.id.probability_always,
        R.id.probability_interval, R.id.probability_once})
    @SuppressLint("NonConstantResourceId")
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // When isRebootingLiveData holds false, dialog 200 asks the user to confirm and
                // only its positive button calls putData; when it holds true, putData runs
                // directly.
                if (!AppBackend.getInstance(getActivity()).isRebootingLiveData.getValue()) {
                    popupDialog(200, true);
                } else {
                    putData();
                }
                break;
            case R.id.feedback_img_add_pic:
                checkPermission();
                break;
            case R.id.time_state:
                showDatePickDialog();
                break;
            case R.id.probability_always:
                freq = ALWAYS;
                setBtnBackground();
                break;
            case R.id.probability_interval:
                freq = INTERVAL;
                setBtnBackground();
                break;
            case R.id.probability_once:
                freq = ONCE;
                setBtnBackground();
                break;
            default:
                break;
        }
    }

    /**
     * Launches SelectPhotoFragment in a SubActivity titled with the "photo" string; the picked
     * items come back through PhotoLoader and are read in onResume.
     */
    private void openClumb() {
        SubActivity.launch(getActivity(), SelectPhotoFragment.class, getActivity().getString(R.string.photo));
    }

    /**
     * Shows the upload loading dialog, then copies the text, parsed occurrence time, frequency and
     * phone into a new OSSPostBean. Any parse or other exception inside the try block is printed
     * and swallowed.
     */
    private void putData() {
        showCustomLoadingDialog(getString(R.string.app_upload_start));
        OSSPostBean ossPostBean = new OSSPostBean();
        try {
            ossPostBean.setText(mEditText.getText().toString().trim());
            if (simpleDateFormat == null) {
                // The pattern is created lazily once and reused; it has to match the text written
                // by initDate and the picker callbacks.
                simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            }
            String time = mTimeState.getText().toString().trim();
            ossPostBean.setTs(simpleDateFormat.parse(time).getTime());
            ossPostBean.setFreq(freq);
            ossPostBean.setPhone(mPhoneNumberState.getText().toString().trim());
            // With attachments, file sizes are summed and paths copied into an array in list
            // order; when the total exceeds MAXSIZE a toast is shown and the method returns.
            if (selectPhotoBeans != null && selectPhotoBeans.size() > 0) {
                String[] images = new String[selectPhotoBeans.size()];
                long fileSize = 0;
                for (final SelectPhotoBean bean : selectPhotoBeans) {
                    fileSize += bean.getSize();
                    images[selectPhotoBeans.indexOf(bean)] = bean.getPath();
                }
                ossPostBean.setFilePath(images);
                if (fileSize > MAXSIZE) {
                    Toast.makeText(getContext(), R.string.file_exceed_maximum, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the button that matches freq with a green stroke and white text and shows the
     * other two with a white stroke and the wifi_connected_status colour; for freq -1 or any other
     * value, all three use the unselected style.
     */
    private void setBtnBackground() {
        if (freq == ALWAYS) {
            mProbabilityAlwaysBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_green);
            mProbabilityOnceBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityIntervalBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityIntervalBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
            mProbabilityOnceBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
            mProbabilityAlwaysBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if (freq == ONCE) {
            mProbabilityAlwaysBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityOnceBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_green);
            mProbabilityIntervalBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityIntervalBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
            mProbabilityOnceBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mProbabilityAlwaysBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
        } else if (freq == INTERVAL) {
            mProbabilityAlwaysBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityOnceBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityIntervalBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_green);
            mProbabilityIntervalBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            mProbabilityOnceBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
            mProbabilityAlwaysBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
        } else {
            mProbabilityAlwaysBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityOnceBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityIntervalBtn.setBackgroundResource(R.drawable.radius_btn_background_fill_white_stroke_white);
            mProbabilityIntervalBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
            mProbabilityOnceBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
            mProbabilityAlwaysBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.wifi_connected_status));
        }
        // Re-evaluated here because choosing a frequency is one of the three conditions for
        // enabling submit.
        submitBtnEnable();
    }

    // Colours the last two characters of the title
    private void setTextColor(TextView textView) {
        String text = textView.getText().toString().trim();
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
            ContextCompat.getColor(getActivity(), R.color.feedback_tips_color));
        ss.setSpan(colorSpan, text.length() - 2, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Builds the date picker on first use and reuses it afterwards, so its date limits come from
     * calendar as it was then.
     */
    @SuppressLint("SetTextI18n")
    private void showDatePickDialog() {
        if (mDatePickerDialog == null) {
            mDatePickerDialog = new DatePickerDialog();
            // After a date is chosen the label is rewritten with the previously chosen hour and
            // minute, and the time picker opens next, so picking a date always leads on to picking
            // a time.
            mDatePickerDialog.setOnSelectedDateListener((year, month, day) -> {
                mYear = year;
                mMonth = month;
                mDay = day;
                mTimeState.setText(mYear + "/" + (mMonth < 10 ? "0" + mMonth : mMonth) + "/"
                    + (mDay < 10 ? "0" + mDay : mDay) + "  " + (mHour < 10 ? "0" + mHour : mHour) + ":"
                    + (mMinute < 10 ? "0" + mMinute : mMinute));
                showTimePickDialog();
            });
            Bundle bundle = new Bundle();
            bundle.putSerializable("datepicker_current_date", calendar);
            // The selectable range starts 365 days before the current time; the trailing L makes
            // the multiplication long, since 365*24*60*60*1000 = 31,536,000,000 would overflow an
            // int.
            long startTime = calendar.getTimeInMillis() - 365 * 24 * 60 * 60 * 1000L;
            long endTime = calendar.getTimeInMillis() - 24 * 60 * 60 * 1000L;
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(startTime);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime);
            bundle.putSerializable("datepicker_start_date", startCalendar);
            // The upper bound passed to the picker is calendar, the moment captured in initDate.
            bundle.putSerializable("datepicker_end_date", calendar);
            mDatePickerDialog.setArguments(bundle);
        }
        mDatePickerDialog.show(getFragmentManager(), DatePickerDialog.class.getSimpleName());
    }

    @SuppressLint("SetTextI18n")
    private void showTimePickDialog() {
        if (mTimePickerDialog == null) {
            mTimePickerDialog = new TimePickerDialog();
            // The listener's two values are used as hour and minute; the date part comes from the
            // earlier date pick.
            mTimePickerDialog.setOnSelectedDateListener((year, month) -> {
                mHour = year;
                mMinute = month;
                mTimeState.setText(mYear + "/" + (mMonth < 10 ? "0" + mMonth : mMonth) + "/"
                    + (mDay < 10 ? "0" + mDay : mDay) + "  " + (mHour < 10 ? "0" + mHour : mHour) + ":"
                    + (mMinute < 10 ? "0" + mMinute : mMinute));
            });
            Bundle bundle = new Bundle();
            bundle.putSerializable("datepicker_current_date", calendar);
            mTimePickerDialog.setArguments(bundle);
        }
        mTimePickerDialog.show(getFragmentManager(), DatePickerDialog.class.getSimpleName());
    }

    /**
     * Submit is enabled only when the description is non-blank, the time label is non-blank and a
     * frequency has been chosen; the phone number and attachments are optional.
     */
    private void submitBtnEnable() {
        if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            submitOk.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(mTimeState.getText().toString().trim())) {
            submitOk.setEnabled(false);
            return;
        }
        if (freq == -1) {
            submitOk.setEnabled(false);
            return;
        }
        submitOk.setEnabled(true);
    }

    /**
     * Applies the unselected style to the frequency buttons (freq starts at -1), which also leaves
     * submit disabled at start, then sets up image loading, the coloured title endings, the
     * character counter, the horizontal thumbnail list and the initial time.
     */
    @Override
    public void initViews() {
        setBtnBackground();
        imageLoadInit();
        setTextColor(mTimeOccurrenceTitle);
        setTextColor(mProbabilityOccurrenceTitle);
        setTextColor(mFeedbackTab);
        // The counter starts at 0 and afterTextChanged keeps it equal to the untrimmed text
        // length.
        mLimitText.setText(getString(R.string.edittext_count, 0));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        photoAdapter = new PhotoAdapter();
        mRecyclerView.setAdapter(photoAdapter);

        initDate();

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String content = mEditText.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    mLimitText.setText(getString(R.string.edittext_count, 0));
                } else {
                    mLimitText.setText(getString(R.string.edittext_count, content.length()));
                }
                // Typing is one of the inputs to submit enablement, so the check is repeated after
                // every edit.
                submitBtnEnable();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared selection so the next feedback form starts with no attachments; since
        // selectPhotoBeans refers to this list, the adapter sees it empty as well.
        PhotoLoader.getInstance().selectedPhotos.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the one used in checkPermission; the picker opens only if every
        // requested permission was granted.
        if (requestCode == 1) {
            boolean isAllGrant = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGrant = false;
                    break;
                }
            }
            if (isAllGrant) {
                openClumb();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the selection each time the fragment resumes, which is how items picked in
        // SelectPhotoFragment reach this screen.
        if (PhotoLoader.getInstance().selectedPhotos == null) {
            selectPhotoBeans = new ArrayList<>();
        } else {
            selectPhotoBeans = PhotoLoader.getInstance().selectedPhotos;
            // Drop selections whose files no longer exist
            Iterator<SelectPhotoBean> iterator = selectPhotoBeans.iterator();
            while (iterator.hasNext()) {
                SelectPhotoBean selectPhotoBean = iterator.next();
                File file = new File(selectPhotoBean.getPath());
                if (!file.exists()) {
                    iterator.remove();
                }
            }
            // Three items is the cap: the add tile is hidden at three or more and shown again
            // below that.
            if (selectPhotoBeans.size() >= 3) {
                mFeedbackImgAdd.setVisibility(View.GONE);
            } else {
                mFeedbackImgAdd.setVisibility(View.VISIBLE);
            }
        }
        // Refreshes the thumbnails after the list was replaced or trimmed; photoAdapter has to
        // exist here, which initViews ensures.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog createDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 200:
                dialog = new AlertDialog.Builder(getContext())
                        .setCustomTitle(customTitle(
                            getString(R.string.connection_board_state_abnormal_title)))
                        .setMessage(R.string.connection_board_state_abnormal_message)
                        .setPositiveButton(R.string.connection_board_state_abnormal_confirm, (dialogInterface, i) -> {
                            putData();
                        }).setNegativeButton(R.string.btn_cancel, null).create();
                break;
            default:
                dialog = super.createDialog(id);
                break;
        }
        return dialog;
    }

    /**
     * Shows selectPhotoBeans as a horizontal row of thumbnails, each with a delete button and, for
     * videos, a play marker; tapping a thumbnail opens a preview.
     */
    public class PhotoAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PhotoViewHolder holder = new PhotoViewHolder(
                View.inflate(FeedBackFragment.this.getActivity(), R.layout.item_recycler_photo, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder)holder;
            final SelectPhotoBean bean = selectPhotoBeans.get(position);
            photoHolder.deleteButton.setVisibility(View.VISIBLE);
            try {
                imageLoader.displayImage("file://" + bean.getPath(), photoHolder.photoImage, options);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An item counts as a video when its type text contains "video"; a null or empty type
            // is treated as an image.
            if (!TextUtils.isEmpty(bean.getType()) && bean.getType().contains("video")) {
                photoHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                photoHolder.videoIcon.setVisibility(View.GONE);
            }

            // The position captured here stays correct because removePhoto calls
            // notifyDataSetChanged, which rebinds every cell with fresh positions.
            photoHolder.deleteButton.setOnClickListener(v -> removePhoto(position, v));

            photoHolder.photoImage.setOnClickListener(v -> openPreview(bean, v));
        }

        @Override
        public int getItemCount() {
            return selectPhotoBeans.size();
        }

        /**
         * After any removal there are fewer than three items, so the add tile is shown again.
         */
        private void removePhoto(int position, View v) {
            selectPhotoBeans.remove(position);
            notifyDataSetChanged();
            mFeedbackImgAdd.setVisibility(View.VISIBLE);
        }

        /**
         * Videos get their path as the "video_path" intent extra, while images pass it through
         * PreferenceUtil under "image_path" for PhotoPreviewFragment to read.
         */
        private void openPreview(SelectPhotoBean bean, View v) {
            if (!TextUtils.isEmpty(bean.getType()) && bean.getType().contains("video")) {
                Intent intent = SubActivity.getLaunchIntent(getContext(), VideoPreviewFragment.class, null);
                intent.putExtra("video_path", bean.getPath());
                startActivity(intent);
            } else {
                Intent intent = SubActivity.getLaunchIntent(getContext(), PhotoPreviewFragment.class, null);
                PreferenceUtil.put(getContext(), "image_path", bean.getPath());
                startActivity(intent);
            }
        }

        /**
         * Caches the three views of item_recycler_photo so binding does not repeat findViewById.
         */
        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView photoImage;
            public ImageView videoIcon;
            public ImageView deleteButton;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                photoImage = itemView.findViewById(R.id.recycler_image);
                videoIcon = itemView.findViewById(R.id.video_recycler_image);
                deleteButton = itemView.findViewById(R.id.delete_recycler_image);
            }
        }
    }
}
