package com.velvinix.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvinix.R;
import com.velvinix.app.BrowserApp;
import com.velvinix.h.DialogUtil;
import com.velvinix.n.ReadingSettings;
import com.velvinix.p.DeviceInfoUtil;
import com.velvinix.p.ThemeColorUtil;
import com.umeng.analytics.MobclickAgent;

public class ReadingActivity extends AppCompatActivity {

    static final String TAG = ReadingActivity.class.getSimpleName();

    private String readingUrl = null;

    @Inject
    ReadingSettings settings;

    ProgressDialog progressDialog;

    @Bind(R.id.reading_title)
    TextView mTitle;
    @Bind(R.id.reading_body)
    TextView mBody;
    int textSizeLevel;

    private com.anthonycr.a.q loadSubscription;
    private boolean nightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BrowserApp.getAppComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out_scale);
        nightMode = settings.isNightMode();

        if (nightMode) {
            setTheme(R.style.Theme_Reading_Dark);
            getWindow().setBackgroundDrawable(new ColorDrawable(ThemeColorUtil.getNightBackground(this)));
        } else {
            setTheme(R.style.Theme_Reading_Light);
            getWindow().setBackgroundDrawable(new ColorDrawable(ThemeColorUtil.getDayBackground(this)));
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reading);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        textSizeLevel = settings.getTextSizeLevel();
        mBody.setTextSize(textSizeForLevel(textSizeLevel));

        mTitle.setText(getString(R.string.reading_title));
        mBody.setText(getString(R.string.reading_description));
        mTitle.setVisibility(View.INVISIBLE);
        mBody.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        boolean foundUrl = intent != null
                && (readingUrl = intent.getStringExtra("ReadingUrl")) != null;
        if (foundUrl) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(DeviceInfoUtil.getTitle(readingUrl));
            }
            // 后台加载网页正文,主线程回调显示标题和内容
            loadSubscription = com.anthonycr.a.b.a(new ReadingLoadAction(readingUrl))
                    .a(com.anthonycr.a.m.b())
                    .b(com.anthonycr.a.m.c())
                    .a(new ReadingResultListener(this));
        }
        if (!foundUrl) {
            setTitleAndBody(getString(R.string.reading_title), getString(R.string.reading_load_error));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; the adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.text_reflow, menu);
        MenuItem night = menu.findItem(R.id.menu_night_mode);
        MenuItem textSize = menu.findItem(R.id.menu_text_size);

        int iconColor;

        if (nightMode) {
            iconColor = ThemeColorUtil.getNightIconColor(this);
        } else {
            iconColor = ThemeColorUtil.getDayIconColor(this);
        }

        if (night != null && night.getIcon() != null)
            night.getIcon().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        if (textSize != null && textSize.getIcon() != null)
            textSize.getIcon().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_night_mode:
                settings.setNightMode(!nightMode);

                Intent i = new Intent(ReadingActivity.this, ReadingActivity.class);
                i.putExtra("ReadingUrl", readingUrl);
                startActivity(i);
            default:
                finish();
                break;
            case R.id.menu_text_size:
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

                View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_text, null);
                final SeekBar textScale = (SeekBar) dialogLayout.findViewById(R.id.size_seekbar);
                textScale.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                textScale.setMax(5);
                textScale.setProgress(textSizeLevel);

                builder.setView(dialogLayout);
                builder.setTitle(R.string.reading_text_size_title);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textSizeLevel = textScale.getProgress();
                        settings.setTextSizeLevel(textSizeLevel);
                        mBody.setTextSize(textSizeForLevel(textSizeLevel));
                    }
                });

                DialogUtil.show(this, builder.create());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final void setTitleAndBody(String title,String body) {

        if (mTitle != null && mBody != null) {
            if (mTitle.getVisibility() == View.INVISIBLE) {
                mTitle.setAlpha(0f);
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(title);
                ObjectAnimator titleFader = ObjectAnimator.ofFloat(mTitle, "alpha", 1f);
                titleFader.setDuration(300);
                titleFader.start();
            } else {
                mTitle.setText(title);
            }

            if (mBody.getVisibility() == View.INVISIBLE) {
                mBody.setAlpha(0f);
                mBody.setVisibility(View.VISIBLE);
                mBody.setText(body);
                ObjectAnimator bodyFader = ObjectAnimator.ofFloat(mBody, "alpha", 1f);
                bodyFader.setDuration(300);
                bodyFader.start();
            } else {
                mBody.setText(body);
            }
        }
    }

    /**
     * Retrives the text size in points given the
     * desired size level.
     *
     * @param level the Level the user desires.
     * @return the size of the text in points for the
     * Level given.
     */
    static float textSizeForLevel(int level) {
        float size;
        switch (level) {
            case 0:
                size = 10.0f;
                break;
            case 1:
                size = 14.0f;
                break;
            case 2:
            default:
                size = 18.0f;
                break;
            case 3:
                size = 22.0f;
                break;
            case 4:
                size = 26.0f;
                break;
            case 5:
                size = 30.0f;
                break;
        }
        return size;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (isFinishing()) {
            overridePendingTransition(R.anim.no_animation_medium, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        if (loadSubscription != null) {
            loadSubscription.a();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }
}
