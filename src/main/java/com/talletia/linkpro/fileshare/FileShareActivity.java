/*
 * Lets the user queue installed apps' package files and gallery images or videos, pick one
 * discovered peer device, and send the queue through FileShareManager. onCreate wires views, the
 * image loader, a two-page pager (apps and album), the buttons and any send request passed in the
 * launching intent. onResume registers the share listener, reloads the album grid and, half a
 * second later, draws the peer devices. Shared state is the queued list _sendFileList, the two
 * Boolean selection arrays that run parallel to the app and album lists, and the selected device
 * view and its address. Listener callbacks are mostly moved onto the UI thread with runOnUiThread
 * before they touch views.
 */
package com.talletia.linkpro.fileshare;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.logging.DebugLog;

import com.google.android.material.tabs.TabLayout;
import com.talletia.linkpro.R;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.linkpro.ui.BaseActivity;
import com.talletia.linkpro.utils.DensityUtils;
import com.talletia.linkpro.utils.MacManufactureUtil;
import com.talletia.ztelink.reserved.utils.UIUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class FileShareActivity extends BaseActivity {
    public static final String TAG = "FileShareActivity";
    /**
     * Tab indexes passed to the history screen as the "file_history_tab" extra: the menu opens the
     * receive tab, and a history jump from the listener opens the send tab.
     */
    private static final int FILE_SHARE_HISTORY_RECEIVE = 0;
    private static final int FILE_SHARE_HISTORY_SEND = 1;
    /**
     * Request code checked in onActivityResult; a result with this code asks for the storage
     * permission again.
     */
    private static final int NOT_NOTICE = 2;
    /**
     * Shared loader, initialised in initData, used by AlbumAdapter for thumbnails and destroyed in
     * onDestroy.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<ApplicationInfo> _applicationList = new ArrayList<ApplicationInfo>();
    /**
     * Images followed by videos, rebuilt on every onResume; index p here is the same index p in
     * _albumItemSelected.
     */
    private List<FileShareItem> _AlbumList = new ArrayList<FileShareItem>();
    /**
     * Files queued for sending: click listeners add and remove entries, refreshFileShareUI clears
     * it, the share thread reads it, and its size is shown in the tips text.
     */
    private List<FileShareItem> _sendFileList = new ArrayList<FileShareItem>();
    private LinearLayout _deviceLinearLayout = null;
    private ViewPager _mPager;
    private View _applicationButtons = null;
    private ListView _historyListView = null;
    private GridView _albumGridView = null;
    private AlbumAdapter _albumAdapter = null;
    private ApplicationAdapter _applicationAdapter = null;
    private AnimationDrawable _aniDraw = null;
    /**
     * Selected device row and its address are set and cleared together; at most one device is
     * selected, and the "users" count shown is 1 exactly when this view is non-null.
     */
    private View _lastSelectedDeviceView = null;
    private String _selectedDeviceIp = null;
    /**
     * Allocated by the adapter constructors to the size of their lists, so both stay null until
     * the adapters exist.
     */
    private Boolean[] _albumItemSelected = null;
    private Boolean[] _appItemSelected = null;
    private TextView mShareTips;
    /**
     * Registered with FileShareManager in onResume and unregistered in onDestroy.
     */
    private FileShareManager.ShareListener fileShareCallback = new FileShareManager.ShareListener() {

        @Override
        public void onErrorCode(int code) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only code 0 produces feedback (a completion toast); every other code is
                    // ignored here.
                    if (code == 0) {
                        Toast.makeText(FileShareActivity.this, R.string.share_completed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void onPeersChanged(final Hashtable<String, DeviceInfo> devices) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    redrawDeviceListView(devices);
                }
            });
        }

        @Override
        public void onHistoryChanged(boolean isJump) {
            DebugLog.logDebug(TAG, "notifyRebindingDateSet: isJump=" + isJump);
            // Opens the history screen on its send tab when a jump is requested.
            if (isJump) {
                displayFileShareHistory(FILE_SHARE_HISTORY_SEND);
            }
        }

        @Override
        public void onSaveDirFailed() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The save directory could not be used, so the user is sent home instead of
                    // staying on a screen that cannot receive.
                    SystemUtils.goHome(FileShareActivity.this, true);
                }
            });
        }

        @Override
        public void onItemUpdated(FileShareItem fi) {
            DebugLog.logDebug(TAG, "notifyDateChanged: fi=" + fi.toString());
        }

        @Override
        public void onSendDone() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // A finished send clears the queue and all grid selections but passes false so
                    // the chosen device stays selected for the next send.
                    refreshFileShareUI(false);
                }
            });
        }
    };

    /**
     * Builds both pages from prebuilt views; the app grid is bound now, while the album grid is
     * only stored here and bound later by bindAlbumAdapter in onResume.
     */
    private void InitViewPager() {
        _mPager = (ViewPager) findViewById(R.id.viewpager);
        List<View> pageViews = new ArrayList<View>();
        View appPage = getLayoutInflater().inflate(R.layout.application_page, null);
        View albumPage = getLayoutInflater().inflate(R.layout.album_page, null);
        pageViews.add(appPage);
        pageViews.add(albumPage);
        _mPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // A limit of 2 keeps both pages attached, so neither grid is torn down when the user
        // swipes.
        _mPager.setOffscreenPageLimit(2);
        _mPager.setCurrentItem(0);

        GridView appGridView = appPage.findViewById(R.id.application_gridview);
        _albumGridView = albumPage.findViewById(R.id.album_gridview);

        bindAppAdapter(appGridView);

        int[] titleResIds = {R.string.app_page_title_str, R.string.album_page_title_str};
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_tab_view).setText(titleResIds[0]));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.item_tab_view).setText(titleResIds[1]));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabText(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabText(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout.setupWithViewPager repopulates the tabs from the adapter's page titles,
        // replacing the two tabs added above; that is why updateTabText inflates item_tab_view
        // when a tab has no custom view.
        tabLayout.setupWithViewPager(_mPager);
    }

    /**
     * Styles a tab's title as selected (bold, selected colour) or normal, creating the custom view
     * first if the tab has none.
     */
    private void updateTabText(TabLayout.Tab tab, boolean bSelected) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_view);
        }
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.tv_title);

        if (bSelected) {
            textView.setTextColor(getResources().getColor(R.color.tab_color_selected));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextColor(getResources().getColor(R.color.tab_color_normal));
            textView.setTypeface(Typeface.DEFAULT);
        }
        // The custom layout shows its own tv_title view, so the tab's text is copied into it on
        // every style change.
        textView.setText(tab.getText());
    }

    /**
     * Rebuilds the album grid with fresh media. Queued album files are first removed from the send
     * list by walking the old selection array against the old list, because the new adapter resets
     * every album selection to false; app selections are left alone. The loop stops at the shorter
     * of the two, so a mismatched array cannot index past the list.
     */
    private void bindAlbumAdapter(GridView albumGridView) {
        if (_albumItemSelected != null) {
            for (int p = 0; p < _albumItemSelected.length && p < _AlbumList.size(); p++) {
                if (!_albumItemSelected[p]) {
                    continue;
                }
                String fPath = _AlbumList.get(p).getExtra();
                // Rebuilt with the same name, path and size that AlbumClickListener used, so
                // isSameFile can find the matching queued copy.
                FileShareItem fi = new FileShareItem(_AlbumList.get(p).getName(), fPath,
                        FileShareManager.getInstance(FileShareActivity.this).getFileSize(fPath));
                removeFromSendList(fi);
            }
        }
        _AlbumList = FileShareManager.getInstance(FileShareActivity.this).queryImages();
        _AlbumList.addAll(FileShareManager.getInstance(FileShareActivity.this).queryVideos());

        _albumAdapter = new AlbumAdapter(_AlbumList);
        albumGridView.setAdapter(_albumAdapter);
        albumGridView.setOnItemClickListener(new AlbumClickListener());
        // The queue may have shrunk above, so the tips text is recomputed.
        setShareAppsInfo(_lastSelectedDeviceView == null ? 0 : 1, _sendFileList.size());
    }

    /**
     * Loads the user apps into the app grid; the adapter constructor allocates a fresh all-false
     * _appItemSelected sized to the list.
     */
    private void bindAppAdapter(GridView appGridView) {
        _applicationList = FileShareManager.getInstance(FileShareActivity.this).getUserApps();
        _applicationAdapter = new ApplicationAdapter(_applicationList);
        appGridView.setAdapter(_applicationAdapter);
        appGridView.setOnItemClickListener(new AppClickListener());

    }

    private void bindButtons() {
        Button shareButton = findViewById(R.id.shareButton);
        Button searchButton = findViewById(R.id.btnSearch);

        shareButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Checks run in order: a device must be chosen before the queue is checked, and
                // either failure shows a message and sends nothing.
                if (_selectedDeviceIp == null) {
                    UIUtils.showErrorMessage(getResources().getString(R.string.choose_a_device_text), getApplicationContext());
                    return;
                }

                if (_sendFileList.isEmpty()) {
                    UIUtils.showErrorMessage(getResources().getString(R.string.choose_program_and_file_text), getApplicationContext());
                    return;
                }
                _mPager.setCurrentItem(2);


                // The send call runs off the UI thread; completion comes back through the
                // listener's onSendDone and onErrorCode.
                new Thread(new Runnable() {
                    public void run() {
                        // Each queued item is stamped with the current time in milliseconds just
                        // before the send starts.
                        for (FileShareItem fi : _sendFileList) {
                            fi.setStartTime(new Date().getTime());
                        }
                        FileShareManager.getInstance(FileShareActivity.this).sendFileListTo(_selectedDeviceIp, _sendFileList, 1);
                    }
                }).start();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search clears queued files, grid selections and the chosen device (true).
                refreshFileShareUI(true);
            }
        });
    }

    /**
     * Must run before anything that calls setShareAppsInfo or the search animation helpers,
     * because it assigns mShareTips and _aniDraw; during onCreate the queue is empty and no device
     * is selected, so the tips start at 0 and 0.
     */
    private void bindViews() {
        _applicationButtons = findViewById(R.id.application_buttons);
        _deviceLinearLayout = (LinearLayout) findViewById(R.id.deviceLinearLayout);
        // The cast requires the search image's drawable to be an AnimationDrawable.
        _aniDraw = (AnimationDrawable) ((ImageView) findViewById(R.id.search_anim_img)).getDrawable();
        mShareTips = findViewById(R.id.share_apps_tv);
        int users = _lastSelectedDeviceView == null ? 0 : 1;
        setShareAppsInfo(users, _sendFileList.size());
    }

    /**
     * If the activity was started with both an "ipAddr" and a "fileList" extra, those files are
     * sent right away, without any device or grid selection. It then shows either the no-network
     * panel or the sharing UI, depending on Wi-Fi. It uses _mPager, so it must run after
     * InitViewPager.
     */
    private void checkIntent(){
        Intent intent = getIntent();
        String dstIp = intent.getStringExtra("ipAddr");
        List<FileShareItem> fileList = (List<FileShareItem>)intent.getSerializableExtra("fileList");
        if (dstIp != null && fileList != null) {
            //发送
            FileShareManager.getInstance(FileShareActivity.this).sendFilesAsync(dstIp,fileList,1,false);
            _mPager.setCurrentItem(2);
        }
        //wifi网络判断
        if(!FileShareManager.isWifiConnected(FileShareActivity.this)){
            // Without Wi-Fi, only the no-network panel stays visible; the device strip, title,
            // pager and bottom bar are hidden. redrawDeviceListView applies the same switch.
            findViewById(R.id.nonet_linearlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.deviceScrollView).setVisibility(View.GONE);

            findViewById(R.id.shareTile).setVisibility(View.GONE);
            findViewById(R.id.myViewPager).setVisibility(View.GONE);
            findViewById(R.id.llBottom).setVisibility(View.GONE);
        }else {
            findViewById(R.id.nonet_linearlayout).setVisibility(View.GONE);
            findViewById(R.id.deviceScrollView).setVisibility(View.VISIBLE);

            findViewById(R.id.shareTile).setVisibility(View.VISIBLE);
            findViewById(R.id.myViewPager).setVisibility(View.VISIBLE);
            findViewById(R.id.llBottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the history screen on the given tab index.
     */
    private void displayFileShareHistory(int which) {
        Intent intent = new Intent(this, FileShareHistoryActivity.class);
        intent.putExtra("file_history_tab", which);
        startActivity(intent);
    }

    /**
     * Centres the device row when its items fit on screen, assuming each item is 110dp wide.
     * Example: a 1080px screen at density 3 gives 330px items; two devices take 660px, so the
     * padding is (1080-660)/2 = 210, minus 30px for 10dp, giving a 180px left pad. When the items
     * are as wide as the screen or wider, the padding is left unchanged.
     */
    private void doOnAddChild() {
        int width = getScreenSize().x;
        if (_deviceLinearLayout.getChildCount() > 0) {
            int itemWidth = DensityUtils.dipToPx(this, 110.0F);
            int itemsTotalWidth = itemWidth * _deviceLinearLayout.getChildCount();
            if (itemsTotalWidth < width) {
                int viewPadding = (width - itemsTotalWidth) / 2;
                _deviceLinearLayout.setPadding(viewPadding - DensityUtils.dipToPx(this, 10.0F), 0, 0, 0);
            }
        }
    }

    /**
     * Stops the searching animation if it is running and shows the device strip in place of the
     * search indicator.
     */
    private void hideDeviceSearching() {
        if (_aniDraw.isRunning()) {
            _aniDraw.stop();
        }
        findViewById(R.id.deviceSearch).setVisibility(View.GONE);
        findViewById(R.id.deviceScrollView).setVisibility(View.VISIBLE);
    }

    /**
     * Configures the Universal Image Loader singleton: LIFO order loads the most recently
     * requested thumbnails first, and only one size per image is kept in the memory cache. Files
     * get MD5-hashed names in the disk cache. Any exception from init is printed and ignored, so
     * the activity still opens.
     */
    private void initData() {
        ImageLoaderConfiguration config  = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        try{
            ImageLoader.getInstance().init(config);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Single-choice toggle for device rows: tapping the selected row clears the selection (0
     * users), and tapping another row unchecks the old one and selects the new one. Example: with
     * A selected, tapping B unchecks A, checks B and stores B's address.
     */
    public class DeviceItemClickListener implements View.OnClickListener {

        public void onClick(View v) {
            if (_lastSelectedDeviceView != null) {
                setItemChecked(_lastSelectedDeviceView, false);
                if (v.equals(_lastSelectedDeviceView)) {
                    _lastSelectedDeviceView = null;
                    _selectedDeviceIp = null;
                    setShareAppsInfo(0, _sendFileList.size());
                    return;
                }
            }

            _lastSelectedDeviceView = v;
            setItemChecked(_lastSelectedDeviceView, true);
            // The tag is the DeviceInfo that redrawDeviceListView attached to the row.
            _selectedDeviceIp = ((DeviceInfo) v.getTag()).getAddress();
            setShareAppsInfo(1, _sendFileList.size());
        }
    }
    /**
     * Asks for external storage write access only when it is not yet granted, using request code
     * 1, which onRequestPermissionsResult matches.
     */
    private void myRequetPermission() {
        if (ContextCompat.checkSelfPermission(FileShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            //下面这句话是实际申请权限的代码
            ActivityCompat.requestPermissions(FileShareActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Redraws the device strip from the given peer table. Row order follows the Hashtable
     * enumeration and is not sorted. After the strip is cleared, a missing Wi-Fi connection shows
     * the no-network panel, and an empty table shows the searching animation; both cases return
     * without drawing rows. Otherwise one row is inflated for each device, with its name and an
     * icon chosen from manufacturer and MAC address.
     */
    private void redrawDeviceListView(Hashtable<String, DeviceInfo> dtb) {
        DebugLog.logDebug(TAG, "redrawDeviceListView IN");
        LayoutInflater inflater = getLayoutInflater();
        Enumeration<DeviceInfo> devices = dtb.elements();
        // Cleared before the Wi-Fi and empty checks, so the strip is empty in every early-return
        // case.
        _deviceLinearLayout.removeAllViews();
        //wifi网络判断
        if(!FileShareManager.isWifiConnected(FileShareActivity.this)){
            hideDeviceSearching();
            findViewById(R.id.nonet_linearlayout).setVisibility(View.VISIBLE);
            findViewById(R.id.deviceScrollView).setVisibility(View.GONE);

            findViewById(R.id.shareTile).setVisibility(View.GONE);
            findViewById(R.id.myViewPager).setVisibility(View.GONE);
            findViewById(R.id.llBottom).setVisibility(View.GONE);
            return;
        }
        if (dtb.size() == 0) {
            showDeviceSearching();
            DebugLog.logDebug(TAG, "redrawDeviceListView dtb.size() == 0 showDeviceSearching,return.");
            return;
        } else {
            hideDeviceSearching();
        }
        MacManufactureUtil mUtil = new MacManufactureUtil(FileShareActivity.this);
        while (devices.hasMoreElements()) {
            DeviceInfo device = devices.nextElement();
            View rl = inflater.inflate(R.layout.device_search_layout, null);
            TextView tv = (TextView) rl.findViewById(R.id.searchListItemText);
            tv.setText(device.getDeviceName());
            ImageView iv = rl.findViewById(R.id.searchListItemImage);
            int image = mUtil.getDeviceImage(device.getManufacturer(), device.getMacAddress());
            iv.setImageResource(image);

            rl.setTag(device);
            rl.setOnClickListener(new DeviceItemClickListener());
            _deviceLinearLayout.addView(rl);
            // Rows are recreated on every redraw, so the row whose address matches the saved
            // selection is re-checked and becomes the new selected view; with no match, both
            // selection fields keep their previous values.
            if (_selectedDeviceIp != null && _selectedDeviceIp.equals(device.getAddress())) {
                setItemChecked(rl, true);
                _lastSelectedDeviceView = rl;
            }
        }

        // Tells the manager how many device rows are now shown, then centres them.
        FileShareManager.getInstance(FileShareActivity.this).setRefreshCount(_deviceLinearLayout.getChildCount());
        doOnAddChild();
    }

    /**
     * Clears the send queue and resets every grid check mark; clearDevice also deselects the
     * device. Both selection arrays must already exist, because Arrays.fill throws
     * NullPointerException on null, so this must not run before the album adapter has been bound
     * in onResume.
     */
    private void refreshFileShareUI(boolean clearDevice) {
        _sendFileList.clear();
        if (clearDevice) {
            setItemChecked(_lastSelectedDeviceView, false);
            _lastSelectedDeviceView = null;
            _selectedDeviceIp = null;
        }
        Arrays.fill(_appItemSelected, Boolean.FALSE);
        Arrays.fill(_albumItemSelected, Boolean.FALSE);
        // Invalidating makes both grids rebind their cells, so getView redraws each selection icon
        // from the now all-false arrays.
        _albumAdapter.notifyDataSetInvalidated();
        _applicationAdapter.notifyDataSetInvalidated();
        int users = _lastSelectedDeviceView == null ? 0 : 1;
        setShareAppsInfo(users, _sendFileList.size());
    }

    /**
     * Swaps the checkImageView icon of a device row or grid cell; a null view does nothing, which
     * lets callers pass an unset selection.
     */
    private void setItemChecked(View parent, boolean checked) {
        if (parent == null) {
            return;
        }
        ImageView img = (ImageView) parent.findViewById(R.id.checkImageView);
        if (checked) {
            img.setImageResource(R.drawable.icon_checked);
        } else {
            img.setImageResource(R.drawable.icon_unchecked);
        }
    }

    /**
     * Fills the share_info format with two integers: the device count (0 or 1) and the number of
     * queued files of any kind, apps included.
     */
    private void setShareAppsInfo(int users, int imgs) {
        DebugLog.logDebug(TAG, "setShareTipsInfo: users = " + users + " apps = " + imgs);
        mShareTips.setText(getResources().getString(R.string.share_info, users, imgs));
    }

    /**
     * Shows the search indicator in place of the strip and the no-network panel, and starts the
     * animation only if it is not already running.
     */
    private void showDeviceSearching() {
        findViewById(R.id.deviceSearch).setVisibility(View.VISIBLE);
        findViewById(R.id.deviceScrollView).setVisibility(View.GONE);
        findViewById(R.id.nonet_linearlayout).setVisibility(View.GONE);
        if (!_aniDraw.isRunning()) {
            _aniDraw.start();
        }
    }

    /**
     * Returns the default display size in pixels; doOnAddChild uses its width.
     */
    public Point getScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        return outPoint;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case NOT_NOTICE:
                myRequetPermission();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_shared);
        bindViews();
        initData();
        InitViewPager();
        bindButtons();
        checkIntent();
        setTitle(R.string.file_share);
        myRequetPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_for_file_share, menu);
        // MenuItem.setContentDescription exists only from API 26 (O), so the accessibility label
        // is set only there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MenuItem item = menu.findItem(R.id.menu_file_history_item);
            item.setContentDescription(getString(R.string.str_file_share_history));
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The listener is detached before the loader is destroyed, so callbacks can no longer
        // reach this activity's views.
        FileShareManager.getInstance(this).setListener(null);
        //释放ImageLoader
        imageLoader.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_about_item) {
            startActivity(new Intent(this, FileShareHelpActivity.class));
            return true;
        } else if (id == R.id.menu_file_history_item) {
            displayFileShareHistory(FILE_SHARE_HISTORY_RECEIVE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Case 1 matches the request code used by myRequetPermission; the rationale query runs
            // for each denied permission, and nothing on screen changes either way.
            case 1:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);

                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            FileShareManager.getInstance(this).setListener(fileShareCallback);
            bindAlbumAdapter(_albumGridView);

            // The Handler is created on the main thread, so the delayed peer redraw runs on the UI
            // thread 500 ms later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Hashtable<String, DeviceInfo> dtb = FileShareManager.getInstance(FileShareActivity.this).getPeersSynced();
                    redrawDeviceListView(dtb);
                }
            }, 500);
        } catch (SecurityException e) {
            finish();
        }
    }

    /** Removes the first queued file that isSameFile matches. */
    private void removeFromSendList(FileShareItem fi) {
        for (int i = 0; i < _sendFileList.size(); i++) {
            if (fi.isSameFile(_sendFileList.get(i))) {
                _sendFileList.remove(i);
                break;
            }
        }
    }

    /**
     * Toggles an album cell: a selected cell has its file removed from the queue and its icon
     * unchecked, and an unselected cell is queued and checked. The position indexes both
     * _AlbumList and _albumItemSelected, which have the same length because the adapter sized the
     * array from this list.
     */
    public class AlbumClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            String fName = _AlbumList.get(position).getName();
            String fPath = _AlbumList.get(position).getExtra();
            long fSize = FileShareManager.getInstance(FileShareActivity.this).getFileSize(fPath);

            FileShareItem fi = new FileShareItem(fName, fPath, fSize);
            if (_albumItemSelected[position]) {
                removeFromSendList(fi);
                _albumItemSelected[position] = false;
                setItemChecked(view, false);
            } else {
                _sendFileList.add(fi);
                _albumItemSelected[position] = true;
                setItemChecked(view, true);
            }
            setShareAppsInfo(_lastSelectedDeviceView == null ? 0 : 1, _sendFileList.size());
        }
    }

    public class AppClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // The file name is the app label plus ".apk", and the path is the app's sourceDir, the
            // package file on the device.
            String fName = _applicationList.get(position).loadLabel(getPackageManager()).toString() + ".apk";
            String fPath = _applicationList.get(position).sourceDir;
            long fSize = FileShareManager.getInstance(FileShareActivity.this).getFileSize(fPath);
            FileShareItem fi = new FileShareItem(fName, fPath, fSize);
            // Same toggle as the album listener, driven by _appItemSelected; the queue may mix app
            // and album files.
            if (_appItemSelected[position]) {
                removeFromSendList(fi);

                _appItemSelected[position] = false;
                setItemChecked(view, false);
            } else {
                _sendFileList.add(fi);
                _appItemSelected[position] = true;
                setItemChecked(view, true);
            }
            setShareAppsInfo(_lastSelectedDeviceView == null ? 0 : 1, _sendFileList.size());
        }
    }

    /**
     * Pager adapter over views built in advance: instantiateItem attaches the view and returns the
     * view itself as the page key, which is why isViewFromObject compares by identity. titleResIds
     * needs one entry per page, and there are two.
     */
    public class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public List<View> pageViews;
        public int[] titleResIds = {R.string.app_page_title_str, R.string.album_page_title_str};

        public ViewListPagerAdapter(List<View> views) {
            this.pageViews = views;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getString(titleResIds[position]);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; the same instance is attached again later, so its state
            // survives.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }
    }

    /**
     * Adapter for the app grid. Creating one reallocates _appItemSelected to the list size with
     * every entry false, so a new adapter drops all app check marks.
     */
    public class ApplicationAdapter extends BaseAdapter {
        private List<ApplicationInfo> list;

        public ApplicationAdapter(List<ApplicationInfo> list) {
            this.list = list;
            _appItemSelected = new Boolean[list.size()];
            Arrays.fill(_appItemSelected, Boolean.FALSE);
        }

        public int getCount() {
            return list.size();
        }

        public Object getItem(int i) {
            return list.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        /**
         * Recycled cells keep their ApplicationViewHolder in the view tag. The selection icon is
         * set on every bind because a reused cell still shows the icon of the item it held before.
         */
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ApplicationViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.application_view_item, null);
                holder = new ApplicationViewHolder(convertView);
            } else {
                holder = (ApplicationViewHolder) convertView.getTag();

            }
            ApplicationInfo item = (ApplicationInfo) getItem(position);

            if (_appItemSelected[position]) {
                holder.selectIcon.setImageResource(R.drawable.icon_checked_normal);
            } else {
                holder.selectIcon.setImageResource(R.drawable.icon_select_normal);
            }
            holder.appIconView.setImageDrawable(item.loadIcon(getPackageManager()));
            holder.appLabelView.setText(item.loadLabel(getPackageManager()));
            return convertView;
        }

        public class ApplicationViewHolder {

            public ImageView appIconView;
            public ImageView selectIcon;
            public TextView appLabelView;

            public ApplicationViewHolder(View view) {
                appIconView = view.findViewById(R.id.app_icon);
                selectIcon = view.findViewById(R.id.checkImageView);
                appLabelView = view.findViewById(R.id.app_label);
                view.setTag(this);
            }
        }
    }

    /**
     * Adapter for the album grid. Thumbnails have loading, empty and failure placeholders and are
     * cached in memory and on disk. RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. Like
     * ApplicationAdapter, its constructor resets the shared selection array, here
     * _albumItemSelected.
     */
    public class AlbumAdapter extends BaseAdapter {
        List<FileShareItem> list;
        private DisplayImageOptions options;

        public AlbumAdapter(List<FileShareItem> list) {
            super();
            this.list = list;
            options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.pic_no)
                .showImageForEmptyUri(R.drawable.image_empty)
                .showImageOnFail(R.drawable.image_failed)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
            _albumItemSelected = new Boolean[this.list.size()];
            Arrays.fill(_albumItemSelected, Boolean.FALSE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumViewHolder albumViewHolder;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.album_view_item, null);
                albumViewHolder = new AlbumViewHolder(convertView);
            } else {
                albumViewHolder = (AlbumViewHolder) convertView.getTag();

            }
            if (_albumItemSelected[position]) {
                albumViewHolder.selectIcon.setImageResource(R.drawable.icon_checked_normal);
            } else {
                albumViewHolder.selectIcon.setImageResource(R.drawable.icon_select_normal);
            }
            // A completed item shows an extra mark on top of its selection icon.
            if (list.get(position).isCompleted()) {
                albumViewHolder.checkedMark.setVisibility(View.VISIBLE);
            } else {
                albumViewHolder.checkedMark.setVisibility(View.GONE);
            }

            try{
                imageLoader.displayImage("file://" + list.get(position).getExtra(), albumViewHolder.thumbView, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds the three image views of an album cell and stores itself in the cell's tag so that
         * getView can reuse it.
         */
        public class AlbumViewHolder {

            public ImageView selectIcon;
            public ImageView thumbView;
            public ImageView checkedMark;

            public AlbumViewHolder(View view) {
                selectIcon = view.findViewById(R.id.checkImageView);
                thumbView = view.findViewById(R.id.imageThumbnail);
                checkedMark = view.findViewById(R.id.iv_checked);
                view.setTag(this);
            }
        }
    }
}
