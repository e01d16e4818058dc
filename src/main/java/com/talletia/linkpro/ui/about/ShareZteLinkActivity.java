/*
 * Share screen that shows one of two QR code images, each with a matching description and
 * switch-link text, and flips between the two sets on each onClick. mCurrentQrCode holds the
 * drawable id currently shown, and that id decides the next flip. The starting set follows the
 * default locale's language: Chinese shows the home set and Japanese the abroad set. Any other
 * language leaves the layout's own content while the field stays at the abroad id.
 */
package com.talletia.linkpro.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.linkpro.R;
import com.talletia.linkpro.ui.BaseActivity;

import java.util.Locale;

public class ShareZteLinkActivity extends BaseActivity {

    private static final int ID_IMG_HOME = R.drawable.img_qr_code_home;
    private static final int ID_TEXT_HOME = R.string.share_text_home;
    private static final int ID_TEXT_TO_ABROAD = R.string.share_text_to_abroad;

    private static final int ID_IMG_ABROAD = R.drawable.img_qr_code_abroad;
    private static final int ID_TEXT_ABROAD = R.string.share_text_abroad;
    private static final int ID_TEXT_TO_HOME = R.string.share_text_to_home;

    /**
     * Language codes compared with Locale.getDefault() in onCreate; the region is ignored.
     */
    private static final String LOCALE_ZH = Locale.CHINESE.getLanguage();
    private static final String LOCALE_JAPAN = Locale.JAPAN.getLanguage();

    @BindView(R.id.img_qr_code)
    ImageView mQrCode;

    @BindView(R.id.text_qr_code_des)
    TextView mQrCodeText;

    @BindView(R.id.text_switch_qr_code)
    TextView mSwitchText;

    /**
     * Starts as the abroad id, so without a language match the first onClick switches to the home
     * set.
     */
    private int mCurrentQrCode = ID_IMG_ABROAD;

    public void onClick(View view) {
        // Any value other than the home image id is treated as abroad, so the home set is shown
        // next.
        if (mCurrentQrCode == ID_IMG_HOME) {
            mQrCode.setImageResource(ID_IMG_ABROAD);
            mQrCodeText.setText(ID_TEXT_ABROAD);
            mSwitchText.setText(ID_TEXT_TO_HOME);
            mCurrentQrCode = ID_IMG_ABROAD;
        } else {
            mQrCode.setImageResource(ID_IMG_HOME);
            mQrCodeText.setText(ID_TEXT_HOME);
            mSwitchText.setText(ID_TEXT_TO_ABROAD);
            mCurrentQrCode = ID_IMG_HOME;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_zte_link);
        if (LOCALE_ZH.equals(Locale.getDefault().getLanguage())) {
            mQrCode.setImageResource(ID_IMG_HOME);
            mQrCodeText.setText(ID_TEXT_HOME);
            mSwitchText.setText(ID_TEXT_TO_ABROAD);
            mCurrentQrCode = ID_IMG_HOME;
        } else if (LOCALE_JAPAN.equals(Locale.getDefault().getLanguage())) {
            mQrCode.setImageResource(ID_IMG_ABROAD);
            mQrCodeText.setText(ID_TEXT_ABROAD);
            mSwitchText.setText(ID_TEXT_TO_HOME);
            mCurrentQrCode = ID_IMG_ABROAD;
        }
    }
}
