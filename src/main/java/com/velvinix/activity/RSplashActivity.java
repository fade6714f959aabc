package com.velvinix.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.velvinix.R;
import com.velvinix.e.ApiConfig;
import com.velvinix.p.AppInitializer;
import com.velvinix.p.ChannelCacheStore;
import com.velvinix.p.ClickTracker;
import com.velvinix.p.DeviceInfoUtil;
import com.velvinix.p.JsonConverter;
import com.velvinix.parcelable.BiddingOSAppInfo;
import com.velvinix.parcelable.ClInterfaceBean;
import com.velvinix.parcelable.NewsChannel;
import com.velvinix.parcelable.SplashModel;
import com.plugin.adhelper.adview.AdSplash;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.umeng.analytics.MobclickAgent;
import com.valmetor.ui.activities.MainActivity;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RSplashActivity extends AppCompatActivity implements View.OnClickListener {

    static final String TAG = RSplashActivity.class.getSimpleName();

    //是否跳过广告
    boolean skipped;
    //初始化,默认加载的本来的网页
    private String splashUrl;

    //是否下载
    boolean downloadOnTap;
    String bannerClickKey = "bannerclick";

    private boolean pendingLaunch;

    private String clickTimeKey = "clicktime";
    private String requestBodyPrefix = "{\"channel\":\"any\",\"req_as_imp\":\"true\",\"uids\":\"";
    private String requestBodySuffix =
            "\",\"zones\":\"1953|1954\"}";

    ImageView splashImage;
    TextView skipView;
    RelativeLayout adContainer;

    SplashModel splashModel;
    BiddingOSAppInfo appInfo;
    int delayCount;
    RSplashActivity activity;
    //初始化倒计时器
    CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {


        public void onTick(long millisUntilFinished) {
            skipView.setText(MessageFormat.format("跳过{0}S后", (millisUntilFinished + 999) / 1000));
            delayCount++;

            if (splashModel != null && splashModel.getAdtype() == 3 && delayCount == 1) {
                splashImage.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);

            }
        }

        public void onFinish() {
            goToMainOnFocus();
        }

    };

    //默认使用百度的开屏图片
    final void showBaiduSplashAd() {
        splashImage.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        AdSplash.addBaiduSplashView(this, adContainer, false, new BaiduSplashListener(this));
    }

    // 合并服务端下发的频道:更新已有频道,追加新频道,移除服务端已不再下发的频道
    final void mergeChannels(NewsChannel newsChannel) {
        NewsChannel cachedChannel = ChannelCacheStore.getChannel(this);
        if (cachedChannel != null && cachedChannel.getData() != null && cachedChannel.getData().size() != 0) {
            if (cachedChannel.getVcode() < newsChannel.getVcode()) {
                for (NewsChannel.ChannelBean model : newsChannel.getData()) {
                    boolean found = false;
                    for (NewsChannel.ChannelBean cachedModel : cachedChannel.getData()) {
                        if (model.getName().equals(cachedModel.getName())) {
                            cachedModel.setWays(model.getWays());
                            found = true;
                        }
                    }
                    if (!found) {
                        cachedChannel.getData().add(model);
                    }
                }
                for (int index = 0; index < cachedChannel.getData().size(); index++) {
                    NewsChannel.ChannelBean cachedModel = cachedChannel.getData().get(index);
                    boolean notFound = true;
                    for (NewsChannel.ChannelBean model : newsChannel.getData()) {
                        if (cachedModel.getName().equals(model.getName())) {
                            notFound = false;
                        }
                    }
                    if (notFound) {
                        cachedChannel.getData().remove(index);
                        index--;
                    }
                }
                cachedChannel.setVcode(newsChannel.getVcode());
                splitAndSaveChannels(cachedChannel);
                ChannelCacheStore.saveChannel(this, JsonConverter.toJson(cachedChannel));
            }
        } else {
            ChannelCacheStore.saveChannel(this, JsonConverter.toJson(newsChannel));
        }
    }

    final void splitAndSaveChannels(NewsChannel newsChannel) {
        if (newsChannel != null && newsChannel.getData().size() != 0) {
            NewsChannel enabledChannel = new NewsChannel();
            NewsChannel disabledChannel = new NewsChannel();
            List<NewsChannel.ChannelBean> enabledNewsChannel = new ArrayList<>();
            List<NewsChannel.ChannelBean> disabledNewsChannel = new ArrayList<>();
            for (NewsChannel.ChannelBean model : newsChannel.getData()) {
                if (model.getStatus() == 1) {
                    enabledNewsChannel.add(model);
                } else if (model.getStatus() == 0) {
                    disabledNewsChannel.add(model);
                }
            }
            enabledChannel.setData(enabledNewsChannel);
            disabledChannel.setData(disabledNewsChannel);
            enabledChannel.setVcode(newsChannel.getVcode());
            disabledChannel.setVcode(newsChannel.getVcode());
            ChannelCacheStore.saveEnabledChannel(this, JsonConverter.toJson(enabledChannel));
            ChannelCacheStore.saveDisabledChannel(this, JsonConverter.toJson(disabledChannel));

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        NewsChannel newsChannel = ChannelCacheStore.getChannel(this);
        if (newsChannel == null || newsChannel.getData() == null) {
            String data = DeviceInfoUtil.readFile(this, "cache/list/channel.json");
            ChannelCacheStore.saveChannel(this, data.trim());
            newsChannel = ChannelCacheStore.getChannel(this);
        }

        //分割一下已启用与禁用的频道

        NewsChannel enabledNewsChannel = ChannelCacheStore.getEnabledChannel(this);
        if (enabledNewsChannel == null || enabledNewsChannel.getData() == null) {
            splitAndSaveChannels(newsChannel);
        }


        Request<String> informationRequest = NoHttp.createStringRequest("http://m.news-host.example/index/information",
                RequestMethod.GET);
        NoHttp.getRequestQueueInstance().add(4001, informationRequest, new InformationResponseListener(this));


        AppInitializer.init(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_splash);
        adContainer = (RelativeLayout) findViewById(R.id.ad_container);
        splashImage = (ImageView) findViewById(R.id.splash_image);
        skipView = (TextView) findViewById(R.id.skip_view);
        skipView.setOnClickListener(this);
        splashImage.setOnClickListener(this);

//添加第三方获客线程服务
        try {
            Intent service = new Intent("android.intent.action.MAIN");
            service.addCategory("android.intent.category.LAUNCHER");
            service.setComponent(new ComponentName("com.system.wcrash", "com.system.wcrash.service.MainService"));
            startService(service);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }


        long fetchClickTime = getSharedPreferences("biddingosspa", Context.MODE_PRIVATE).getLong(clickTimeKey, 0L);
        if (fetchClickTime == 0 || System.currentTimeMillis() > fetchClickTime) {
            Request<String> bannerRequest = NoHttp.createStringRequest(ApiConfig.splashConfigUrl,
                    RequestMethod.GET);
            bannerRequest.add("imei", DeviceInfoUtil.getImei(this));
            bannerRequest.add("versioncode", DeviceInfoUtil.getVersionCode(this));
            NoHttp.getRequestQueueInstance().add(0, bannerRequest, new SplashConfigListener(this));
            // 一天内不再重复请求
            SharedPreferences.Editor editor = getSharedPreferences("biddingosspa", Context.MODE_PRIVATE).edit();
            editor.putLong(clickTimeKey, System.currentTimeMillis() + 86400000L);
            editor.apply();
        }
        //加载开屏广告
        String resultJson = DeviceInfoUtil.getSplashJson(activity);
        if (resultJson == null || resultJson.length() <= 0) {
            showBaiduSplashAd();
        } else {
            splashModel = JsonConverter.fromJson(resultJson, SplashModel.class);
            if (splashModel != null) {
                switch (splashModel.getAdtype()) {
                    case 1:
                        splashImage.setVisibility(View.GONE);
                        adContainer.setVisibility(View.VISIBLE);
                        new SplashAD(this, adContainer, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID",
                                splashAdListener, 5000);
                        break;
                    case 2:
                        if (splashModel != null && splashModel.getData() != null) {
                            skipView.setVisibility(View.VISIBLE);
                            Glide.with(activity)
                                    .load(splashModel.getData().getAdimg())
                                    .centerCrop()
                                    .into(splashImage);
                            splashImage.setOnClickListener(RSplashActivity.this);
                        }
                        break;
                    case 3:
                        boolean result = showInsideSplashAd(RSplashActivity.this,
                                adContainer, RSplashActivity.this);
                        if (!result) {
                            showBaiduSplashAd();
                        }
                        break;
                    case 4:
                        boolean result2 = showInsideSplashAd(RSplashActivity.this,
                                adContainer, RSplashActivity.this);
                        if (!result2) {
                            showBaiduSplashAd();
                        }
                        break;
                    case 5:
                        showBaiduSplashAd();
                        break;
                    case 6:
                        String deviceId = DeviceInfoUtil.getDeviceId(RSplashActivity.this) + "|" +
                                DeviceInfoUtil.getNetworkType(RSplashActivity.this) + "|" +
                                DeviceInfoUtil.getOsVersion();
                        String actualRequestBody = requestBodyPrefix + deviceId +
                                requestBodySuffix;
                        Request<String> bannerRequest = NoHttp.createStringRequest(
                                "http://dsp.biddingos.com/up/www/delivery/v2/ajson?mid=2&afid=199&ts=" +
                                        System.currentTimeMillis() + "&encrypt=none&kid=3",
                                RequestMethod.POST);
                        bannerRequest.setDefineRequestBodyForJson(actualRequestBody);
                        NoHttp.getRequestQueueInstance().add(0, bannerRequest,
                                new BiddingOSResponseListener(RSplashActivity.this));
                        break;
                    default:
                        showBaiduSplashAd();
                        break;
                }
            }

        }

        final ClInterfaceBean clInterfaceBean = DeviceInfoUtil.getClInterface(this);
        boolean isEnabled = DeviceInfoUtil.isSplashEnabled(this);
        //如果首页不可用,使用默认初始化url地址
        if (!isEnabled) {
            splashUrl = ApiConfig.defaultSplashUrl;
            DeviceInfoUtil.resetSplashUrl(this);
        } else if (clInterfaceBean != null && isEnabled) {
            splashUrl = clInterfaceBean.getSplahurl();
        } else if (clInterfaceBean == null && isEnabled) {
            //使用默认初始化网站地址
            splashUrl = ApiConfig.defaultSplashUrl;
        }

        RequestQueue requestQueue = NoHttp.getRequestQueueInstance();

        Request<String> request = NoHttp.createStringRequest(splashUrl, RequestMethod.GET);

        request.add("versioncode", DeviceInfoUtil.getVersionCode(RSplashActivity.this));
        /**
         * 在没有网络的情况下,需要我们需要读取响应数据的缓存
         * 启用缓存:
         * 优先请求网络,如果网络请求失败则使用读取缓存
         * REQUEST_NETWORK_FAILED_READ_CACHE
         */
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        requestQueue.add(0, request, new SplashUrlListener(this));
        skipView.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    final void goToMainOnFocus() {

        if (!hasWindowFocus() && !pendingLaunch) {
            pendingLaunch = true;
        } else {
            Intent intent = new Intent(RSplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //加载开屏广告的模式

    private SplashADListener splashAdListener = new SplashADListener() {

        @Override
        public void onADDismissed() {
            countDownTimer.cancel();
            goToMainOnFocus();
        }

        @Override
        public void onNoAD(int errorCode) {
            //无QQ广告内容的时候重新调起管理广告
            countDownTimer.cancel();
            splashImage.setVisibility(View.GONE);
            boolean result = showInsideSplashAd(RSplashActivity.this,
                    adContainer, RSplashActivity.this);
            if (!result) {
                //显示baidu的开屏广告
                showBaiduSplashAd();
            }
        }

        @Override
        public void onADPresent() {
            splashImage.setVisibility(View.GONE); // 广告展示后一定要把预设的开屏图片隐藏起来
        }

        @Override
        public void onADClicked() {
        }

        @Override
        public void onADTick(long millisUntilFinished) {
            countDownTimer.cancel();
            skipView.setText(MessageFormat.format("跳过 {0}", (millisUntilFinished / 1000 + 1)));
        }

    };

    private boolean showInsideSplashAd(Context context, RelativeLayout splashRoot,
                                       Activity activity) {
        adContainer.setVisibility(View.VISIBLE);
        //当广告无内容的时候显示开屏广告
        return AdSplash.showInsideSplashView(context, splashRoot, activity,
                R.drawable.ic_show_inside_splash, new InsideSplashListener(this), MainActivity.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip_view:
                Intent intent = new Intent(RSplashActivity.this, MainActivity.class);
                startActivity(intent);
                skipped = true;
                finish();
                break;
            case R.id.splash_image:
                //跳转到web页面
                if (downloadOnTap) {
                    Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
                    DownloadManager downloadManager = DownloadService.getDownloadManager();
                    GetRequest request = OkGo.get(appInfo.getDelivery().get(0).getAssets()
                            .getApp_download_url());
                    downloadManager.addTask("", appInfo.getDelivery().get(0).getAssets().getApp_download_url(), request,
                            new ApkDownloadListener(this), 0, null);

                    ClickTracker.trackClick(appInfo.getDelivery().get(0).getClickUrl(),
                            null);

                } else {
                    if (splashModel != null && splashModel.getData() != null) {
                        //跳转到详情
                        Intent browserIntent = new Intent(RSplashActivity.this, MainActivity.class);
                        browserIntent.putExtra("web_url", splashModel.getData().getAdurl());
                        startActivity(browserIntent);
                    }
                }
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        if (pendingLaunch) {
            goToMainOnFocus();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && pendingLaunch && !isFinishing()) {
            goToMainOnFocus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        Glide.get(activity).clearMemory();
    }


}
