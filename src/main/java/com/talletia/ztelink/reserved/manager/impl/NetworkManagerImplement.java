/*
 * Wraps HttpApiNetwork calls for the preferred network type, the operator scan and manual
 * registration. A scan runs in three asynchronous steps. scanNetwork starts it. checkScan asks for
 * its status and, while the router still reports manual selecting, schedules itself again on the
 * main looper one second later. readScanResult then fetches and parses the operator list.
 * registerNetwork turns the app's network type into the router's rat code with toRat, which
 * reverses toNetworkType. Each set call reports a Result built only from the router's success
 * flag.
 */
package com.talletia.ztelink.reserved.manager.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.network.NetworkData;
import com.talletia.ztelink.bean.network.ScanNetworkResult;
import com.talletia.ztelink.bean.network.data.NetworkDataStatus;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiNetwork;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.NetworkType;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkResult;
import com.talletia.ztelink.reserved.ahal.bean.SearchNetworkStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Mobile network: the preferred network type, the scan for operators and registering on one.
 */
public class NetworkManagerImplement {
    /** The scan is asked about once a second, this many times at most. */
    private static final int SCAN_CHECKS = 60;
    /**
     * The status text the router reports while a scan is still running; any other value ends the
     * polling.
     */
    private static final String SCANNING = "manual_selecting";
    private static NetworkManagerImplement instance;
    /**
     * Bound to the main looper, so delayed re-checks run on the main thread. It lives as long as
     * this single instance does.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized NetworkManagerImplement getInstance() {
        if (instance == null) {
            instance = new NetworkManagerImplement();
        }
        return instance;
    }

    /**
     * The module is fetched from the factory on every call, not cached.
     */
    private static HttpApiNetwork api() {
        return (HttpApiNetwork) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Network);
    }

    public void getNetworkSelectionType(final CallbackInterface callback) {
        api().getSelectedNetworkType(new RespHandler<NetworkType>(callback) {
            @Override
            public void onSuccess(NetworkType data) {
                // The router's net_select value is handed to the callback raw.
                callback.operateSuccess(data.getNet_select());
            }
        });
    }

    public void setNetworkSelectionType(String type, CallbackInterface callback) {
        api().setSelectedNetworkType(type, resultHandler(callback));
    }

    /** Starts the router's scan, waits until it is done, then hands on the operators found. */
    public void scanNetwork(final CallbackInterface callback) {
        api().scanAroundNetwork(new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                // If the router refuses to start the scan, its int value is reported and polling
                // never begins.
                if (!data.isSuccess()) {
                    callback.operateFailure(data.getIntValue());
                    return;
                }
                // Polling starts with the full count of checks.
                checkScan(SCAN_CHECKS, callback);
            }
        });
    }

    private void checkScan(final int checksLeft, final CallbackInterface callback) {
        api().checkSearchNetworkStatus(new RespHandler<SearchNetworkStatus>(callback) {
            @Override
            public void onSuccess(SearchNetworkStatus status) {
                // Any status other than SCANNING, including null, counts as finished and leads to
                // reading the result.
                if (!SCANNING.equals(status.getM_netselect_status())) {
                    readScanResult(callback);
                } else if (checksLeft > 1) {
                    // With SCAN_CHECKS at 60, the first check runs at once and up to 59 more
                    // follow one second apart. If the last of them, run with checksLeft 1, still
                    // sees SCANNING, the call times out about 59 seconds after the scan started.
                    handler.postDelayed(() -> checkScan(checksLeft - 1, callback), 1000);
                } else {
                    // The timeout goes through operateFailure with RespHandler's timeout code, not
                    // with a router value.
                    callback.operateFailure(RespHandler.ERROR_CODE_TIMEOUT);
                }
            }
        });
    }

    /** The router lists the operators as "status,name,mcc mnc,rat;..." (rat 0: 2G, 2: 3G, 7: LTE). */
    private void readScanResult(final CallbackInterface callback) {
        api().getAroundNetwork(new RespHandler<SearchNetworkResult>(callback) {
            @Override
            public void onSuccess(SearchNetworkResult data) {
                // m_netselect_contents is preferred; network_m_netselect_contents is used only
                // when the first is null or empty.
                String contents = TextUtils.isEmpty(data.getM_netselect_contents())
                        ? data.getNetwork_m_netselect_contents() : data.getM_netselect_contents();
                ScanNetworkResult result = new ScanNetworkResult();
                // For example, "2,Op A,46000,7;1,Op B,46001,2" yields two entries. Any entry with
                // fewer than four comma-separated fields is skipped.
                for (String entry : contents.split(";")) {
                    String[] fields = entry.split(",");
                    if (fields.length < 4) {
                        continue;
                    }
                    NetworkData network = new NetworkData();
                    // The status is carried across by constant name, so NetworkDataStatus and
                    // NetworkData.NetworkStatus must share names, or valueOf throws
                    // IllegalArgumentException.
                    network.setNetworkStatus(NetworkData.NetworkStatus.valueOf(
                            NetworkDataStatus.fromStringValue(fields[0].trim()).name()));
                    // The operator name is stored untrimmed, unlike the other fields.
                    network.setOperator(fields[1]);
                    network.setMccmnc(fields[2].trim());
                    network.setNetworkType(toNetworkType(fields[3].trim()));
                    result.getScanResultInfo().add(network);
                }
                callback.operateSuccess(result);
            }
        });
    }

    /**
     * "0" maps to 2G and "2" to 3G. Any other code, such as "7" or an unknown value, reads as LTE.
     */
    private static NetworkDataType toNetworkType(String rat) {
        switch (rat) {
            case "0":
                return NetworkDataType.NETWORK_TYPE_2G;
            case "2":
                return NetworkDataType.NETWORK_TYPE_3G;
            default:
                return NetworkDataType.NETWORK_TYPE_LTE;
        }
    }

    /**
     * LTE and every other type map to "7". A 2G or 3G type therefore round-trips through
     * toNetworkType unchanged.
     */
    private static String toRat(NetworkDataType type) {
        switch (type) {
            case NETWORK_TYPE_2G:
                return "0";
            case NETWORK_TYPE_3G:
                return "2";
            default:
                return "7";
        }
    }

    public void registerNetwork(String networkOperatorCode, NetworkDataType type, CallbackInterface callback) {
        // The operator code goes out as given, with the rat code and null as the third argument.
        api().setHandNetwork(networkOperatorCode, toRat(type), null, resultHandler(callback));
    }

    /**
     * Only success replies reach onSuccess. There, the router's flag becomes a Result, so a
     * refused request still arrives through operateSuccess, with false.
     */
    private static RespHandler<CommonResult> resultHandler(final CallbackInterface callback) {
        return new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                callback.operateSuccess(new Result(data.isSuccess()));
            }
        };
    }
}
