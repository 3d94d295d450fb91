/*
 * Collects the helpers the screens share: dialogs and keyboard, device and background services,
 * addresses, text and numbers, dates, images and files, account forms, and the order-booking
 * weight, price, saving and scheme calculations. Three static fields carry state between calls:
 * the shared progress dialog, the order-sync dialog and the location listener, and the two dialogs
 * are closed through runOnMain so worker threads may close them. Every date text goes through one
 * reader, parse; each display method chooses UTC or device-zone reading by where its value comes
 * from, then formats in the device zone. The price and saving helpers read price lists and slabs
 * through DatabaseHandler and write their results back onto the variant model, where the cart
 * reads them afterwards.
 */
package com.fenratec.salestrendz.Utills;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.ModelAccountCreateForm;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.MainActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.Stock.model.SubmitStockModel;
import com.fenratec.salestrendz.Utills.rest.RestApi;
import com.fenratec.salestrendz.lead.model.SubmitLeadModel;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.notification.NotificationActivity;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.Model_Ow_Scheme_Product;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tarek360.animated.icons.AnimatedIconView;

/**
 * Static helpers shared by the screens: dialogs, connectivity, date and time text, currency and
 * price calculations, images, services.
 * <p>
 * Date conventions: timestamps made by the server or sent by the app (add_dt, mactTime, visit
 * times) are UTC "yyyy-MM-dd HH:mm:ss" (an ISO form with 'T', fraction and 'Z' is accepted too) and
 * are shown in the device zone. Check-in/out times are the device's local time as sent at check-in
 * and are shown as they are. A date without a time is never shifted.
 */
public class Utils {

    private static final String TAG = "Utils";
    /**
     * getUTCTime and getDate1 write this form, and it is also the first pattern parse tries.
     */
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Tried in order with the zone parse was given. Only a pattern that reads the whole text
     * counts, so the order matters only where two patterns could both read it.
     */
    private static final String[] DATE_TIME_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
            "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm", "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd hh:mm a", "dd-MM-yyyy hh:mm a"};
    /**
     * Tried only after every date-time pattern has failed, and always in the device zone (see
     * parse).
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "yyyy/MM/dd"};

    /**
     * The one progress dialog the screens share; showProgressDialog replaces it and
     * dismissProgressDialog closes it.
     */
    private static ProgressDialog progressDialog;
    /**
     * Shown by startSerivce while the home screen's first order sync runs; closed by
     * hideProgressDialogNew. It may be cancelled, since an order page that never comes would
     * otherwise keep it open.
     */
    private static ProgressDialog syncProgressDialog;
    /**
     * Location updates while checked in; null when tracking is off.
     */
    private static LocationListener trackingListener;

    // ---------------------------------------------------------------- dialogs, toasts, keyboard

    /**
     * Shows a non-cancelable progress dialog on an activity. An empty message shows "Please
     * wait...". Any dialog still open is closed first. A context that is not a live activity shows
     * nothing.
     */
    public static void showProgressDialog(final Context context, final String message) {
        // Checked here, before anything is posted, and again inside the task, because the activity
        // may start finishing between the post and the run when the call comes from a worker
        // thread.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The field holds only one dialog, so the old one is closed first. Replacing it
                // while it still shows would leave a dialog that nothing can dismiss.
                closeProgressDialog();
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(TextUtils.isEmpty(message) ? "Please wait..." : message);
                // Neither back nor an outside touch closes it. Every caller therefore needs a
                // matching dismissProgressDialog on both the success and the failure path, or the
                // screen stays blocked.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        });
    }

    /**
     * Same dialog as showProgressDialog, for screens that take the plain android.app dialog.
     */
    public static void showProgressDialogwithoutcompa(Activity activity, String message) {
        // Delegates unchanged, so it shares the single dialog field with showProgressDialog and
        // closes any dialog that one opened.
        showProgressDialog(activity, message);
    }

    /**
     * Removes the TextWatcher that addTaggedTextWatcher put on this view under the key, so a
     * recycled row stops writing into the model of the row it was bound to before.
     */
    public static void removeTaggedTextWatcher(TextView view, int key) {
        // getTag is null, or some other object, for a view that was never bound, so the instanceof
        // test also covers a row's first bind.
        if (view.getTag(key) instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag(key));
        }
    }

    /**
     * Adds the watcher and keeps it on the view under the key for removeTaggedTextWatcher.
     */
    public static void addTaggedTextWatcher(TextView view, int key, TextWatcher watcher) {
        // setTag overwrites the earlier watcher under the key. Callers therefore remove first:
        // otherwise the old watcher stays attached but can no longer be reached through the tag.
        view.addTextChangedListener(watcher);
        view.setTag(key, watcher);
    }

    /**
     * Closes the shared progress dialog. Safe to call from any thread and when none is open.
     */
    public static void dismissProgressDialog() {
        // Queued behind any showProgressDialog task already posted from a worker thread, since
        // both go through the main looper in order, so a show followed by a dismiss never leaves
        // the dialog open.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeProgressDialog();
            }
        });
    }

    /**
     * Closes the dialog that startSerivce shows while the home screen loads the order list for the
     * first time. Safe to call from any thread and when none is open.
     */
    public static void hideProgressDialogNew() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The field is cleared even when dismiss throws, so the next startSerivce always
                // starts from an empty slot.
                if (syncProgressDialog != null) {
                    try {
                        if (syncProgressDialog.isShowing()) {
                            syncProgressDialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    syncProgressDialog = null;
                }
            }
        });
    }

    /**
     * Touches a window, so it must run on the main thread; both callers reach it through
     * runOnMain.
     */
    private static void closeProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    /**
     * On the main thread it runs at once, so the caller sees the dialog already changed when it
     * continues. From any other thread it runs later, after the tasks posted before it.
     */
    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * An AlertDialog needs the window of a live activity. The application context, or an activity
     * already finishing, gets a toast or nothing instead.
     */
    private static boolean canShowDialog(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    /**
     * Tells the user there is no connection: a dialog on an activity, a toast on any other
     * context (callers also pass the application context).
     */
    public static void noInternetDialog(final Context context) {
        // A null context would throw in both branches, so nothing is shown at all.
        if (context == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task, so the activity's state is read at the moment
                // the dialog is built, not when the call was made.
                if (canShowDialog(context)) {
                    new AlertDialog.Builder(context)
                            .setTitle("No Internet")
                            .setMessage(context.getString(R.string.no_internet))
                            .setPositiveButton(context.getString(R.string.ok_label), null)
                            .show();
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A message with an OK button; a toast when the context is not an activity.
     */
    public static void showDialog(Context context, String message) {
        // With a null context neither branch runs and nothing is shown.
        if (canShowDialog(context)) {
            new AlertDialog.Builder(context).setMessage(message).setPositiveButton(context.getString(R.string.ok_label), null).show();
        } else if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A question with two buttons. Only the positive button has an action; the other one closes
     * the dialog.
     */
    public static void showDialog(Context context, String message, String positive, String negative, DialogInterface.OnClickListener positiveListener) {
        showDialogBothListener(context, message, positive, negative, positiveListener, null);
    }

    /**
     * The same dialog with the texts given as string resources.
     */
    public static void showDialog(Context context, int message, int positive, int negative, DialogInterface.OnClickListener positiveListener) {
        // The three ids are turned into text before delegating; an unknown id throws
        // Resources.NotFoundException here.
        showDialog(context, context.getString(message), context.getString(positive), context.getString(negative), positiveListener);
    }

    /**
     * A question with two buttons, each with its own action (a null listener just closes).
     */
    public static void showDialogBothListener(Context context, String message, String positive, String negative,
                                              DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // There is no toast fallback here. Without a live activity the question is dropped and
        // neither listener ever runs, so a flow that continues only from a listener stops.
        if (!canShowDialog(context)) {
            return;
        }
        // Not cancelable, so back and outside touches do nothing and one of the two buttons always
        // decides.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }

    /**
     * Shown instead of a visit when the rep may not start one: not checked in yet, or (stale true)
     * still checked in from an earlier day. "Check-in" opens the dashboard tab, where check-in and
     * check-out are done.
     */
    public static void showCheckInDialogBox(CustomerModel model, Context context, String visitType, boolean stale) {
        // A null model still shows the message, just without " at " and a name.
        showCheckInDialog(context, model != null ? model.getCust_name() : null, visitType, stale);
    }

    public static void showCheckInDialogBox(Account_Model model, Context context, String visitType, boolean stale) {
        showCheckInDialog(context, model != null ? model.name : null, visitType, stale);
    }

    public static void showCheckInDialogBoxSupplier(SupplierModel model, Context context, String visitType, boolean stale) {
        showCheckInDialog(context, model != null ? model.getSup_name() : null, visitType, stale);
    }

    private static void showCheckInDialog(final Context context, String accountName, String visitType, boolean stale) {
        if (!canShowDialog(context)) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // REMOTE_TYPE (any letter case) reads "remote activity", every other type reads "visit"; a
        // remote visit at an account named X gives "remote activity at X".
        String activity = (visitType != null && visitType.equalsIgnoreCase(Constants.REMOTE_TYPE) ? "remote activity" : "visit")
                + (TextUtils.isEmpty(accountName) ? "" : " at " + accountName);
        String message;
        if (stale) {
            // CHECK_IN_TIME holds device-local time, so getDateIn shows it without a zone shift. A
            // missing value gives "", leaving nothing after "since".
            message = "You are still checked in since " + getDateIn(prefs.getString("CHECK_IN_TIME", ""))
                    + ". Please check out and check in again for today before starting a " + activity + ".";
        } else {
            message = "You are not checked in. Please check in before starting a " + activity + ".";
        }
        new AlertDialog.Builder(context)
                .setTitle("Check-in")
                .setMessage(message)
                .setPositiveButton("Check-in", new DialogInterface.OnClickListener() {
                    // FLAG_ACTIVITY_CLEAR_TOP returns to a MainActivity already in the task and
                    // closes the screens above it, instead of stacking a second home screen.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 7 selects the dashboard tab (MainActivity.onResume)
                        context.startActivity(new Intent(context, MainActivity.class)
                                .putExtra("order_type_user", 7)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel_label), null)
                .show();
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // getCurrentFocus is null when no view has focus; a throwaway View then stands in so the
        // call below never gets null.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A touch on any view of the tree that is not a text field hides the keyboard.
     */
    public static void setupUI(View view, final Activity activity) {
        if (view == null) {
            return;
        }
        // Text fields are skipped so that touching one can still open the keyboard.
        // setOnTouchListener replaces any touch listener the view already had, so whichever
        // listener is set last on a view stays.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks, scrolling and focus
                    // still work on that view.
                    return false;
                }
            });
        }
        // ViewGroups also get the listener before their children are walked, so a touch on empty
        // space inside a layout hides the keyboard too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    /**
     * Enables the submit button, or disables and dims it while a request runs.
     */
    public static void setSubmitButtonEnbale(Button button, boolean enable) {
        if (button != null) {
            button.setEnabled(enable);
            button.setClickable(enable);
            // Half alpha is the only visible sign of the disabled state; the button stays dim
            // until a later call passes true.
            button.setAlpha(enable ? 1f : 0.5f);
        }
    }

    /**
     * The bell of the list screens: it swings when unseen notifications are stored, and a tap
     * opens the notification list.
     */
    public static void setNotificationValues(final Context context, DatabaseHandler db, String userId, AnimatedIconView icon) {
        if (icon == null || context == null) {
            return;
        }
        // isDigitsOnly("") is true, so the isEmpty test has to come first; an empty or non-numeric
        // id leaves the bell still.
        if (db != null && !TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId) && db.getNoOfNotification(userId) > 0) {
            icon.startAnimation();
        }
        // The click is wired whatever the count, so the bell always opens the list, even when it
        // is not swinging.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, NotificationActivity.class));
            }
        });
    }

    /**
     * Makes a list view inside a scroll view as tall as all of its rows.
     */
    public static void updateListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is inflated fresh (convertView null) and measured with no height limit to
            // get its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 5 rows of 100 px with a 2 px divider give 500 + 2 * 4 =
        // 508 px, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static Spanned fromHtml(String html) {
        if (html == null) {
            html = "";
        }
        // FROM_HTML_MODE_LEGACY parses the same way as the one-argument call used on older
        // releases, so the text looks the same on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    // ---------------------------------------------------------------- device, network, services

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Only the default network is asked about. "Connected" means traffic can flow, not that
        // the server answers.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        // Uses the context MyApplication keeps, so any code can call it; while that context is
        // null the result is false.
        return isOnline(MyApplication.getApplicatonctx());
    }

    /**
     * Battery charge in percent, or -1 when unknown.
     */
    public static float getBatteryPercentage(Context context) {
        if (context == null) {
            return -1;
        }
        // A null receiver with the sticky ACTION_BATTERY_CHANGED filter just returns the last
        // broadcast and leaves nothing registered.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return -1;
        }
        // For example, level 45 on a scale of 50 gives 90.0.
        return level * 100f / scale;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matched on the fully qualified class name, so a service with the same simple name in
            // another package does not count.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The installed version name, compared with the one saved at login.
     */
    public static String getVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none; "" is returned so that callers
            // comparing strings never get null.
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the dialer with the number; an empty number only shows a toast.
     */
    public static void makeCall(Context context, String number) {
        if (context == null) {
            return;
        }
        // The text "null" counts as no number, since server fields can arrive as that text.
        if (TextUtils.isEmpty(number) || number.equalsIgnoreCase("null")) {
            Toast.makeText(context, "No contact number", Toast.LENGTH_SHORT).show();
            return;
        }
        // ACTION_DIAL only fills in the dialer and needs no CALL_PHONE permission; the user still
        // presses call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
    }

    /**
     * True when the camera may be used. Otherwise the permissions are requested with requestCode
     * and false is returned; the screen tries again after the user's answer.
     */
    public static boolean funCameraOpenPermission(Activity activity, int requestCode) {
        List<String> missing = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CAMERA);
        }
        // Below Android 10 (Q) the storage permission is needed as well; from Q on it is not
        // checked at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are asked for, in one request. The answer reaches the
        // activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Queues the background sync service. type is "FirstTime" (right after login: the catalogue
     * is fetched as well), "AllSyc" (mappings changed), "AccountAdded" or "AccountSyc".
     */
    public static void CallServiceSyc(String type) {
        Context context = MyApplication.getApplicatonctx();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, Service_Syc.class);
        intent.putExtra("maxCountValue", 1000);
        // Every type except "FirstTime" sends true, so "AllSyc", "AccountAdded" and "AccountSyc"
        // all start the service the same way from here.
        intent.putExtra("AllSyc", !"FirstTime".equalsIgnoreCase(type));
        Service_Syc.enqueueWork(context, intent);
    }

    /**
     * Starts what the home screen runs in the background: the list syncs whose done flag was
     * cleared at login (customers, routes, suppliers, users, orders; each one pages on by itself,
     * and a dialog shows until the first order page is in) and, while the user is checked in, the
     * device event log service.
     */
    public static void startSerivce(Activity activity, SharedPreferences prefs) {
        // Nothing starts for a logged-out user, not even the event service below.
        if (!prefs.getBoolean("ISLOGIN", false)) {
            return;
        }
        // The list syncs need the home screen's runnables, so they start only from MainActivity
        // and only when online. The event-service step further down runs for any activity.
        if (activity instanceof MainActivity && isOnline(activity)) {
            MainActivity home = (MainActivity) activity;
            if (!prefs.getBoolean("customer_api", false)) {
                // Each runnable gets its own new thread, so the syncs run side by side. A second
                // call while a flag is still false starts another thread for that sync.
                new Thread(home.runnable5).start();
            }
            if (!prefs.getBoolean("route_api", false)) {
                new Thread(home.runnable4).start();
            }
            if (!prefs.getBoolean("supplier_api", false)) {
                new Thread(home.runnable7).start();
            }
            if (!prefs.getBoolean("salesman_api", false)) {
                new Thread(home.runnable11).start();
            }
            if (!prefs.getBoolean("order_api", false)) {
                // Must run on the main thread. There, hideProgressDialogNew closes the old dialog
                // at once, before the field takes the new one.
                hideProgressDialogNew();
                syncProgressDialog = new ProgressDialog(activity);
                syncProgressDialog.setMessage("Syncing orders...");
                syncProgressDialog.setCancelable(true);
                syncProgressDialog.show();
                new Thread(home.runnable10).start();
            }
        }
        // Started only while checked in and not already running, so calling this on every resume
        // still leaves one service.
        if (prefs.getBoolean("CHECK_IN", false) && !isMyServiceRunning(activity, MyService_Event.class)) {
            Intent intent = new Intent(activity.getApplicationContext(), MyService_Event.class).setAction("EVENT");
            // From Android O a service started from the background has to be started as a
            // foreground service, and it must then call startForeground itself soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.getApplicationContext().startForegroundService(intent);
            } else {
                activity.getApplicationContext().startService(intent);
            }
        }
    }

    /**
     * Background location tracking follows the stored check-in state: while the user is logged in
     * and checked in, each fix is stored (Table_Location) and the stored fixes are sent to
     * extLocations when online; otherwise tracking stops. Needs the location permission.
     */
    public static void setBackGroundLocationstartSerivce() {
        // Compares the stored login and check-in flags with whether trackingListener is set, then
        // starts or stops updates to match. It therefore has to be called again after every
        // check-in, check-out or logout.
        final Context context = MyApplication.getApplicatonctx();
        if (context == null) {
            return;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        boolean track = prefs.getBoolean("ISLOGIN", false) && prefs.getBoolean("CHECK_IN", false);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // trackingListener == null stops a second call from registering another listener. While
        // tracking is already on, a changed interval or distance takes effect only after tracking
        // stops and starts again.
        if (track && permitted && trackingListener == null) {
            trackingListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    saveTrackedLocation(context, prefs, location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // The interval is stored as text in seconds, so "30" gives 30000 ms. Text that is not
            // a number gives 0, which asks for fixes as often as the provider gives them.
            long minTime = TimeUnit.SECONDS.toMillis(parseLong(prefs.getString(Constants.KEY_GPS_LOGGING_INTERVAL, Constants.VAL_GPS_LOGGING_INTERVAL), 0));
            // The minimum distance between fixes is in metres, also stored as text; unreadable
            // text falls back to 10.
            float minDistance = parseLong(prefs.getString(Constants.KEY_GPS_LOGGING_MIN_DISTANCE, Constants.VAL_GPS_LOGGING_MIN_DISTANCE), 10);
            try {
                // GPS and network both feed the same listener where the device has them, so a fix
                // from either is stored. getAllProviders also lists providers that are switched
                // off.
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    if (manager.getAllProviders().contains(provider)) {
                        // The main looper delivers each fix on the main thread, so
                        // saveTrackedLocation does its database write there.
                        manager.requestLocationUpdates(provider, minTime, minDistance, trackingListener, Looper.getMainLooper());
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                // Clearing the field lets the next call try to register again.
                trackingListener = null;
            }
        } else if ((!track || !permitted) && trackingListener != null) {
            // removeUpdates needs the very listener object that was registered, which is why it is
            // kept in a static field.
            manager.removeUpdates(trackingListener);
            trackingListener = null;
        }
    }

    private static void saveTrackedLocation(Context context, SharedPreferences prefs, Location location) {
        final DatabaseHandler db = DatabaseHandler.getInstance(context);
        // Every fix is stored before the network check, so fixes taken offline wait in the table
        // for a later send. Each is stamped with getUTCTime, not with the location's own time.
        db.addLocation(location.getLatitude(), location.getLongitude(), "", prefs.getString("USER_ID", ""),
                prefs.getString("USER_FNAME", ""), prefs.getString("COMPANY_ID", ""), prefs.getInt("ORGANISATION_ID", 0),
                getUTCTime(), true, prefs.getInt("USER_TYPE_ID", 0));
        if (!isOnline(context)) {
            return;
        }
        // Every row getAllLocationLists returns is serialised by Gson into one JSON array and sent
        // in a single request.
        JsonArray pending = new Gson().toJsonTree(db.getAllLocationLists()).getAsJsonArray();
        if (pending.size() == 0) {
            return;
        }
        // The request is queued by Retrofit and this method returns at once; on Android the
        // callbacks come back on the main thread.
        RetrofitInstance.getRetrofitInstance().create(RestApi.class)
                .locationJson("Bearer " + prefs.getString("TOKEN", ""), pending)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // the sent rows stay stored, flagged as sent
                            db.updateLocation();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // stays queued for the next fix
                    }
                });
    }

    /**
     * RuntimeException covers both a null value (the NullPointerException from trim) and text that
     * is not a number; both give the fallback.
     */
    private static long parseLong(String value, long fallback) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- addresses

    /**
     * First address line for the position ("" when none is known). The lookup can fail with
     * IOException (no network, no geocoder).
     */
    public static String getAddress(double latitude, double longitude, Context context) throws IOException {
        // Geocoder.isPresent is false on devices without a geocoding backend, and then the lookup
        // is not tried at all.
        if (context == null || !Geocoder.isPresent()) {
            return "";
        }
        // Only the nearest match is asked for. The call goes over the network and blocks, so it
        // belongs off the main thread.
        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }
        Address address = addresses.get(0);
        // An address with no lines gives "".
        return address.getAddressLine(0) != null ? address.getAddressLine(0) : "";
    }

    /**
     * The check-in address of the dashboard card: the full address for the position, "" for 0,0.
     */
    public static String getAddessFromLatLon(Context context, double latitude, double longitude) throws IOException {
        // Exactly 0,0 is taken as no position, and the network lookup is skipped.
        if (latitude == 0 && longitude == 0) {
            return "";
        }
        return getAddress(latitude, longitude, context);
    }

    // ---------------------------------------------------------------- text and numbers

    /**
     * True for null, "", blanks and the text "null" (a missing server answer).
     */
    public static boolean isEmpty(String value) {
        // The value is trimmed before both tests, so "  null " also counts as empty.
        return value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null");
    }

    public static boolean isEmailValid(String email) {
        // Spaces around the address are trimmed before matching; only the form of the address is
        // checked.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * 10 to 13 digits, with an optional leading '+' and spaces or dashes between groups.
     */
    public static boolean isValidMobile(String mobile) {
        if (mobile == null) {
            return false;
        }
        // Spaces and dashes are removed anywhere, so "+1 555-010-1234" becomes "15550101234": 11
        // digits, valid.
        String digits = mobile.trim().replaceAll("[\\s-]", "");
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
        }
        // Any other sign left, such as a bracket or a dot, makes the number invalid.
        return digits.matches("\\d{10,13}");
    }

    /**
     * Capitalises the first letter of every word ("ravi kumar" gives "Ravi Kumar"); null and ""
     * come back as they are.
     */
    public static String upperCaseAllFirst(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        char[] chars = value.toCharArray();
        boolean wordStart = true;
        // Any whitespace starts a new word, and only its first letter changes, so "aBC dEF" gives
        // "ABC DEF".
        for (int i = 0; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i])) {
                wordStart = true;
            } else if (wordStart) {
                chars[i] = Character.toUpperCase(chars[i]);
                wordStart = false;
            }
        }
        return new String(chars);
    }

    /**
     * The name of a user type; the rep, supplier and customer names follow the company's labels.
     */
    public static String getUser(int userTypeId) {
        // Labels come from the default preferences. Without an application context the built-in
        // names are used.
        SharedPreferences prefs = MyApplication.getApplicatonctx() != null
                ? PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplicatonctx()) : null;
        switch (userTypeId) {
            case Constants.SUPERADMIN:
                return "Super Admin";
            case Constants.ADMIN:
                return "Admin";
            case Constants.MANAGER:
                return "Manager";
            case Constants.SALESMAN:
                return prefs != null ? prefs.getString("lbl_Salesman", "Sales Rep.") : "Sales Rep.";
            case Constants.SUPERMAN:
                return "Super Man";
            case Constants.SUPPLIER:
                return prefs != null ? prefs.getString("lbl_Supplier", "Supplier") : "Supplier";
            case Constants.CUSTOMER:
                return prefs != null ? prefs.getString("lbl_Customer", "Customer") : "Customer";
            case Constants.SUB_MANAGER:
                return "Sub Manager";
            // A type id that matches no case gives "User".
            default:
                return "User";
        }
    }

    /**
     * The SQL condition that follows "status" in the account counts, e.g. " = 'active' COLLATE
     * NOCASE".
     */
    public static String getStatusQuery(String status) {
        // Single quotes are doubled, SQL's escape, so a quote inside the status stays part of the
        // text; a null status gives an empty literal.
        return " = '" + (status == null ? "" : status.replace("'", "''")) + "' COLLATE NOCASE";
    }

    /**
     * "[3, 7]" gives "3, 7": the brackets and quotes of a JSON list are removed.
     */
    public static String removeStringbrack(String value) {
        if (value == null) {
            return null;
        }
        // Only square brackets and double quotes go; the commas and spaces between items stay, and
        // nested lists flatten into one text.
        return value.replace("[", "").replace("]", "").replace("\"", "").trim();
    }

    /**
     * The date part of a timestamp: "2024-03-07 10:15:00" and "2024-03-07T10:15:00Z" give
     * "2024-03-07"; null gives "".
     */
    public static String StringSplit(String value) {
        if (value == null) {
            return "";
        }
        // Splits at the first space or 'T'; text with neither comes back whole, trimmed.
        return value.trim().split("[ T]")[0];
    }

    public static String getTwoDigit(int value) {
        // Locale.US keeps ASCII digits whatever the device language; -5 gives "-5", since the sign
        // counts towards the width.
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * Up to two decimals without trailing zeros: 12.5 gives "12.5", 3.0 gives "3".
     */
    public static String getTwoDecimalNumber(double value) {
        // DecimalFormat uses the device locale and rounds HALF_EVEN, so a German device writes
        // "12,5", unlike twoMath.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Two decimals, always with a dot so the price field can read it back: 12 gives "12.00".
     */
    public static String twoMath(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A line total with two decimals.
     */
    public static String math(double value) {
        return twoMath(value);
    }

    public static double roundToTwoPlaces(Double value) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 rounds to 2.68, not to the
        // 2.67 the binary value would give. A null value throws on unboxing.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The currency symbol for the company currency saved at login (a code like "INR" or a
     * symbol); the device locale's symbol when none is saved.
     */
    public static String getCurrencySymbol(SharedPreferences prefs) {
        String currency = prefs != null ? prefs.getString(Constants.PREF_CURRENCY, "") : "";
        // getSymbol depends on the device locale, so the same code may show as a sign or as the
        // code itself. A three-letter code java.util.Currency does not know, such as "QQQ", is
        // shown as typed.
        if (currency != null && currency.trim().length() == 3 && currency.trim().matches("[A-Za-z]{3}")) {
            try {
                return Currency.getInstance(currency.trim().toUpperCase(Locale.US)).getSymbol();
            } catch (IllegalArgumentException e) {
                return currency.trim();
            }
        }
        // Any other saved text, such as a symbol, is shown as it was saved.
        if (currency != null && !currency.trim().isEmpty() && !currency.equalsIgnoreCase("null")) {
            return currency.trim();
        }
        try {
            // Currency.getInstance throws for a locale without a supported country, and "" is used
            // then.
            return Currency.getInstance(Locale.getDefault()).getSymbol();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * The amount with the company currency symbol, thousands separators and two decimals:
     * 1234.5 gives "₹1,234.50".
     */
    public static String getFormattedCurrencyString(SharedPreferences prefs, double amount) {
        // "%,.2f" under Locale.US always gives comma thousands and a dot decimal. A negative
        // amount puts its sign after the symbol: symbol plus "-1,234.50".
        return getCurrencySymbol(prefs) + String.format(Locale.US, "%,.2f", amount);
    }

    /**
     * The same for an amount held as text; text that is not a number is shown as it is.
     */
    public static String getFormattedCurrencyString(SharedPreferences prefs, String amount) {
        // Empty text or "null" shows as the symbol with "0.00".
        if (amount == null || amount.trim().isEmpty() || amount.equalsIgnoreCase("null")) {
            return getFormattedCurrencyString(prefs, 0);
        }
        try {
            return getFormattedCurrencyString(prefs, Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            // Text that is not a number keeps its own form: "N/A" shows as the symbol followed by
            // "N/A".
            return getCurrencySymbol(prefs) + amount;
        }
    }

    /**
     * Minutes and hours of a duration in seconds: 3900 gives "01:05 hrs", 300 gives "05 min";
     * under a minute gives "00".
     */
    public static String timeConversion(int seconds) {
        // Leftover seconds are dropped, so 3959 also gives "01:05 hrs". A negative duration gives
        // "00".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d hrs", hours, minutes);
        }
        if (minutes > 0) {
            return String.format(Locale.US, "%02d min", minutes);
        }
        return "00";
    }

    // ---------------------------------------------------------------- dates and times

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        // A fresh SimpleDateFormat each call, because the class cannot be shared between threads.
        // Lenient is off, so "2024-13-45" fails instead of rolling into the next year.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        format.setTimeZone(zone);
        return format;
    }

    /**
     * Reads a date-time in one of the known forms, in the given zone ("Z" or an offset in the text
     * win). A date without a time is read in the device zone. Null when it cannot be read.
     */
    private static Date parse(String value, TimeZone zone) {
        if (value == null) {
            return null;
        }
        String text = value.trim();
        // "0" counts as no date, alongside "" and "null".
        if (text.isEmpty() || text.equalsIgnoreCase("null") || text.equals("0")) {
            return null;
        }
        // 10 digits are epoch seconds and 11 to 13 are milliseconds, so a 10-digit value is
        // multiplied by 1000. This runs before the patterns, so such a number never reaches them.
        if (text.matches("\\d{10,13}")) {
            long epoch = Long.parseLong(text);
            return new Date(text.length() == 10 ? epoch * 1000 : epoch);
        }
        // ISO form: 2024-03-07T10:15:00.000000Z or with an offset
        if (text.matches("\\d{4}-\\d{2}-\\d{2}T.*")) {
            // For example, "2024-03-07T10:15:00.123+05:30" becomes "2024-03-07 10:15:00.123" with
            // zone GMT+05:30, then "2024-03-07 10:15:00" once the fraction is cut.
            text = text.replace('T', ' ');
            if (text.endsWith("Z")) {
                text = text.substring(0, text.length() - 1);
                zone = TimeZone.getTimeZone("UTC");
            } else if (text.matches(".*[+-]\\d{2}:?\\d{2}$")) {
                // The offset keeps its sign: six characters with a colon ("+05:30"), five without
                // ("+0530"). TimeZone reads both forms after "GMT".
                String offset = text.substring(text.length() - (text.charAt(text.length() - 3) == ':' ? 6 : 5));
                text = text.substring(0, text.length() - offset.length());
                zone = TimeZone.getTimeZone("GMT" + offset);
            }
            // Cut only after the zone is removed, because the pattern matches a fraction only at
            // the very end of the text.
            text = text.replaceFirst("\\.\\d+$", "");
        }
        // The first pattern that reads the whole text wins. "07-03-2024 10:15" fails the first
        // four patterns and is read by "dd-MM-yyyy HH:mm".
        for (String pattern : DATE_TIME_PATTERNS) {
            Date date = parseWhole(text, pattern, zone);
            if (date != null) {
                return date;
            }
        }
        for (String pattern : DATE_PATTERNS) {
            // A plain date is read in the device zone even when parseUtc asked for UTC, so
            // "2024-03-07" shows as 07 Mar everywhere instead of moving a day west of UTC.
            Date date = parseWhole(text, pattern, TimeZone.getDefault());
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * The text read with the pattern only when the pattern covers all of it (SimpleDateFormat
     * alone would accept "07-03-2024" as year 7 under "yyyy-MM-dd").
     */
    private static Date parseWhole(String text, String pattern, TimeZone zone) {
        ParsePosition position = new ParsePosition(0);
        // This form of parse returns null instead of throwing and leaves the index where reading
        // stopped, so "2024-03-07 10:15:00 extra" stops before " extra" and is refused.
        Date date = format(pattern, zone).parse(text, position);
        return date != null && position.getIndex() == text.length() ? date : null;
    }

    private static Date parseUtc(String value) {
        // Used for server timestamps. A "Z" or an offset in the text overrides the UTC default.
        return parse(value, TimeZone.getTimeZone("UTC"));
    }

    private static Date parseLocal(String value) {
        // Used for check-in times kept in device time. The same text gives a different instant
        // than parseUtc unless it carries its own zone.
        return parse(value, TimeZone.getDefault());
    }

    private static String show(Date date, String pattern) {
        // Output is always in the device zone, so only the zone used for reading decides whether a
        // value shifts.
        return format(pattern, TimeZone.getDefault()).format(date);
    }

    /**
     * A server timestamp in the device zone, as "07 Mar 2024 at 03:45 PM". "" for no value; text
     * that is not a date comes back as it is.
     */
    public static String getDate(String serverTime) {
        if (serverTime == null || serverTime.trim().isEmpty()) {
            return "";
        }
        Date date = parseUtc(serverTime);
        // On a device at UTC+05:30, "2024-03-07 10:15:00" becomes 15:45 local, shown as "07 Mar
        // 2024 at 03:45 PM".
        return date == null ? serverTime : show(date, "dd MMM yyyy 'at' hh:mm a");
    }

    /**
     * The time part of a getDate text ("07 Mar 2024 at 03:45 PM" gives "03:45 PM").
     */
    public static String getTimeString(String dateText) {
        if (dateText == null) {
            return "";
        }
        int at = dateText.indexOf(" at ");
        // Relies on the " at " that getDate writes; text without it comes back whole.
        return at >= 0 ? dateText.substring(at + 4) : dateText;
    }

    /**
     * A push timestamp (epoch seconds or milliseconds, or a date-time) in the device zone as
     * "yyyy-MM-dd HH:mm:ss"; now when it is missing or unreadable.
     */
    public static String getDate1(String timestamp) {
        Date date = parseUtc(timestamp);
        // Unlike the other readers, a missing or unreadable value gives the current time, not the
        // text itself.
        return show(date != null ? date : new Date(), SERVER_FORMAT);
    }

    /**
     * The day of a server timestamp, "07 Mar 2024".
     */
    public static String getConvertDate(String serverTime) {
        Date date = parseUtc(serverTime);
        // nonNull turns a null into "", so a list row never shows "null".
        return date == null ? nonNull(serverTime) : show(date, "dd MMM yyyy");
    }

    /**
     * A list header for a day: "Thu, 07 Mar 2024".
     */
    public static String getConvertDate2(String day) {
        Date date = parseUtc(day);
        // The formatter uses Locale.US, so day and month names are English whatever the device
        // language.
        return date == null ? nonNull(day) : show(date, "EEE, dd MMM yyyy");
    }

    /**
     * "07 Mar 2024 03:45 PM" in the device zone.
     */
    public static String getConvertDateAMPM(String serverTime) {
        Date date = parseUtc(serverTime);
        return date == null ? nonNull(serverTime) : show(date, "dd MMM yyyy hh:mm a");
    }

    /**
     * "07 March 2024" for a creation date.
     */
    public static String getConvertDateInMonth1(String serverTime) {
        Date date = parseUtc(serverTime);
        return date == null ? nonNull(serverTime) : show(date, "dd MMMM yyyy");
    }

    /**
     * The day a lead was last updated, "07 Mar 2024", in the device zone.
     */
    public static String getConvertDateUTCLeadView(String serverTime) {
        Date date = parseUtc(serverTime);
        return date == null ? nonNull(serverTime) : show(date, "dd MMM yyyy");
    }

    /**
     * The time of a check-in or check-out date-time, "09:15 AM".
     */
    public static String getConvertDatenew(String checkTime) {
        Date date = parseLocal(checkTime);
        // Device time is read and written in the same zone, so "2024-03-07 09:15:00" gives "09:15
        // AM" on any device.
        return date == null ? nonNull(checkTime) : show(date, "hh:mm a");
    }

    /**
     * A schedule time "14:30:00" or "14:30" as "02:30 PM".
     */
    public static String getConvertTimeAMPM(String time) {
        Date date = parseClock(time);
        // parseClock gives a time on the epoch day, and it is formatted in the zone it was read
        // in, so the clock text never shifts.
        return date == null ? nonNull(time) : format("hh:mm a", TimeZone.getDefault()).format(date);
    }

    private static Date parseClock(String time) {
        if (time == null) {
            return null;
        }
        // The 24-hour forms come first. "02:30 PM" fails them, because text is left over, and is
        // then read by "hh:mm a".
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm", "hh:mm a", "hh:mm:ss a"}) {
            Date date = parseWhole(time.trim(), pattern, TimeZone.getDefault());
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * The time of a journey point (UTC) in the device zone, "03:45 PM, 07 Mar".
     */
    public static String getConvertTimeUTC22(String serverTime) {
        Date date = parseUtc(serverTime);
        // On a UTC+05:30 device, "2024-03-07 10:15:00" gives "03:45 PM, 07 Mar".
        return date == null ? nonNull(serverTime) : show(date, "hh:mm a, dd MMM");
    }

    /**
     * The check-in time of the dashboard card, "07 Mar 2024, 09:15 AM".
     */
    public static String getDateIn(String checkTime) {
        Date date = parseLocal(checkTime);
        return date == null ? nonNull(checkTime) : show(date, "dd MMM yyyy, hh:mm a");
    }

    /**
     * When a lead note or log entry was updated, "07 Mar 2024, 03:45 PM" in the device zone.
     */
    public static String getDateIn_LeadLog(String serverTime) {
        Date date = parseUtc(serverTime);
        return date == null ? nonNull(serverTime) : show(date, "dd MMM yyyy, hh:mm a");
    }

    /**
     * A rep's check-in or check-out, "07 Mar 2024 09:15 AM".
     */
    public static String getDateTimeDate(String checkTime) {
        Date date = parseLocal(checkTime);
        return date == null ? nonNull(checkTime) : show(date, "dd MMM yyyy hh:mm a");
    }

    /**
     * The time of a rep's check-in, "09:15 AM"; "" when there is none.
     */
    public static String gettime_date(String checkTime) {
        Date date = parseLocal(checkTime);
        // Returns "" where getDateTimeDate would return the unread text.
        return date == null ? "" : show(date, "hh:mm a");
    }

    /**
     * The time of a visit or comment (UTC) in the device zone, "03:45 PM"; "" when missing.
     */
    public static String getvisitTime(String serverTime) {
        Date date = parseUtc(serverTime);
        // A missing or unreadable value gives "", so the row shows no time rather than raw text.
        return date == null ? "" : show(date, "hh:mm a");
    }

    /**
     * Now in UTC, "yyyy-MM-dd HH:mm:ss", the form the server stores.
     */
    public static String getUTCTime() {
        // The formatter is fixed to UTC, so the result does not depend on the device zone: 15:45
        // on a UTC+05:30 device gives 10:15:00.
        return format(SERVER_FORMAT, TimeZone.getTimeZone("UTC")).format(new Date());
    }

    /**
     * The time of an activity (an order, a collection, a device event) as sent to the server: now
     * in UTC.
     */
    public static String getCurrentTimeActivity() {
        // Same text as getUTCTime, so these times read back through parseUtc.
        return getUTCTime();
    }

    /**
     * Now in the device zone with AM/PM, "2024-03-07 03:45 PM".
     */
    public static String getCurrentDateAMPM() {
        // In the device zone, unlike getUTCTime. It reads back through parseLocal with the
        // "yyyy-MM-dd hh:mm a" pattern.
        return show(new Date(), "yyyy-MM-dd hh:mm a");
    }

    /**
     * A unique stamp for ids made on the device: the UTC time in milliseconds.
     */
    public static String genetedTimeStampUTC() {
        // Epoch milliseconds are the same in every zone; the UTC calendar only makes that plain.
        return String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
    }

    /**
     * Day, month and optional year as "07 Mar" or "07 Mar 2024"; a part that is not a number
     * leaves the text as day-month-year.
     */
    public static String convertIntoFormattedDate(String day, String month, String year) {
        // The month is parsed first, so a bad month lands in the catch. "7", "3", "2024" gives "07
        // Mar 2024"; day "x" gives "x-3-2024".
        try {
            int m = Integer.parseInt(month.trim());
            String text = getTwoDigit(Integer.parseInt(day.trim())) + " " + getMonthString(String.valueOf(m));
            if (year != null && !year.trim().isEmpty()) {
                text = text + " " + Integer.parseInt(year.trim());
            }
            return text;
        } catch (RuntimeException e) {
            return day + "-" + month + (year != null && !year.isEmpty() ? "-" + year : "");
        }
    }

    /**
     * The short name of a month given 1 to 12 as text: "3" gives "Mar".
     */
    public static String getMonthString(String month) {
        try {
            int m = Integer.parseInt(month.trim());
            if (m >= 1 && m <= 12) {
                Calendar calendar = Calendar.getInstance();
                // The day is set to 1 before the month. Otherwise, on the 31st, setting February
                // would roll over into March.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, m - 1);
                return new SimpleDateFormat("MMM", Locale.US).format(calendar.getTime());
            }
        } catch (RuntimeException ignored) {
        }
        return month;
    }

    /**
     * A schedule date ("yyyy-MM-dd") for the calendar; null when it cannot be read.
     */
    public static Date convertDate(String day) {
        // Read in the device zone. A date-time text also parses and keeps its time of day.
        return parseLocal(day);
    }

    /**
     * Midnight of the date's day in the given zone, so comparing two of these compares calendar
     * days only.
     */
    private static Calendar startOfDay(Date date, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * True for today and later days (a schedule may still be removed).
     */
    public static boolean campareTodayDate(String day) {
        Date date = parseLocal(day);
        if (date == null) {
            // An unreadable day counts as past and gives false.
            return false;
        }
        // Compared with today's midnight: a date on today gives true, yesterday gives false.
        return !startOfDay(date, TimeZone.getDefault()).before(startOfDay(new Date(), TimeZone.getDefault()));
    }

    /**
     * Compares a schedule day with today in the company's time zone (saved at login, else the
     * device's): 1 for a past day, 2 for today, 0 for a later day or an unreadable one.
     */
    public static int compScheduleDate(String day, SharedPreferences prefs) {
        Date date = parseLocal(day);
        if (date == null) {
            return 0;
        }
        TimeZone zone = TimeZone.getDefault();
        String zoneId = prefs != null ? prefs.getString(Constants.PREF_TIMEZONE_STRING, "") : "";
        // The saved id is used only when the platform knows it, because TimeZone.getTimeZone turns
        // an unknown id into GMT.
        if (zoneId != null && !zoneId.isEmpty() && Arrays.asList(TimeZone.getAvailableIDs()).contains(zoneId)) {
            zone = TimeZone.getTimeZone(zoneId);
        }
        Calendar today = startOfDay(new Date(), zone);
        Calendar scheduled = Calendar.getInstance(zone);
        // clear() zeroes every field, so after the set below the calendar is midnight exactly and
        // equals can match today's midnight.
        scheduled.clear();
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        // Year, month and day are read in device time and placed on midnight in the company zone,
        // so "2024-03-07" means 7 March there. With today 7 March there, 6 March gives 1, 7 March
        // 2 and 8 March 0.
        scheduled.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        if (scheduled.before(today)) {
            return 1;
        }
        return scheduled.equals(today) ? 2 : 0;
    }

    /**
     * True when the stored check-in is from an earlier day than today: the user is still checked
     * in since then and must check in again before any activity. "0" (no check-in) gives false.
     */
    public static boolean comp(String checkInTime, SharedPreferences prefs) {
        // With CHECK_IN false there is no active check-in, so nothing can be stale.
        if (prefs == null || !prefs.getBoolean("CHECK_IN", false)) {
            return false;
        }
        Date date = parseLocal(checkInTime);
        if (date == null) {
            return false;
        }
        // A check-in on 6 March at 18:00 checked on 7 March at 09:00 gives true; one made earlier
        // the same day gives false.
        return startOfDay(date, TimeZone.getDefault()).before(startOfDay(new Date(), TimeZone.getDefault()));
    }

    /**
     * Whole days from the date (a server timestamp) to today; 0 for today or a later day. A date
     * that cannot be read throws ParseException.
     */
    public static int getCalculatedDays(String serverTime) throws ParseException {
        Date date = parseUtc(serverTime);
        if (date == null) {
            throw new ParseException("Unparseable date: \"" + serverTime + "\"", 0);
        }
        // Counts whole days between the two midnights in the device zone. With the device on UTC,
        // a timestamp of 5 March 23:00 is 2 days old on 7 March at 00:30; a later date gives a
        // negative count, clamped to 0 below.
        long days = TimeUnit.MILLISECONDS.toDays(startOfDay(new Date(), TimeZone.getDefault()).getTimeInMillis()
                - startOfDay(date, TimeZone.getDefault()).getTimeInMillis());
        return (int) Math.max(0, days);
    }

    /**
     * True when more than afterDays days have passed since the outstanding amount was last
     * updated (the bill is overdue). False with afterDays 0 or no date; a date that cannot be read
     * throws ParseException.
     */
    public static Boolean getdateFormDays(int afterDays, String updatedAt) throws ParseException {
        if (afterDays <= 0 || updatedAt == null || updatedAt.trim().isEmpty() || updatedAt.equalsIgnoreCase("null")) {
            return false;
        }
        // Strictly more: with afterDays 30, a bill updated 30 days ago is not overdue yet, while
        // 31 days is.
        return getCalculatedDays(updatedAt) > afterDays;
    }

    /**
     * A one-day target period for the list screen, "07 Mar 2024 - 07 Mar 2024".
     */
    public static String getDateFromTarget(String from) {
        return getDateFromAndToTarget(from, from);
    }

    /**
     * A target period, "01 Mar 2024 - 31 Mar 2024".
     */
    public static String getDateFromAndToTarget(String from, String to) {
        // Each end goes through getConvertDate, so an end that cannot be read shows as its own
        // text and a plain date is not shifted.
        return getConvertDate(from) + " - " + getConvertDate(to);
    }

    /**
     * The first day of this month, "yyyy-MM-dd".
     */
    public static String getFirstDateOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Keeps the device zone and the current time of day; only the day part is printed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /**
     * The last day of this month, "yyyy-MM-dd".
     */
    public static String getLastDateOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month: 28, 29, 30 or 31, with 29
        // in a leap-year February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Two-digit hours and minutes in the time pickers.
     */
    public static class WeightFormatter implements NumberPicker.Formatter {
        @Override
        public String format(int value) {
            // NumberPicker calls this for every shown value, so 5 shows as "05".
            return getTwoDigit(value);
        }
    }

    /**
     * Spinner over plain texts (expense categories), the selected row highlighted in the list.
     */
    public static class SpinAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        /**
         * The spinner this adapter serves; only its selected position is read, when the dropdown
         * builds its rows.
         */
        private final Spinner spinner;
        private final List<String> values;

        public SpinAdapter(Context context, Spinner spinner, List<String> values) {
            this.inflater = LayoutInflater.from(context);
            this.spinner = spinner;
            this.values = values;
        }

        /**
         * A check-in/out time "09:15:00" as "09:15 AM", or "09:15" on a 24-hour device.
         */
        public static String getConvertDatenewnn(String time, Context context) {
            // A static method nested in the adapter that uses no adapter state.
            Date date = parseClock(time);
            if (date == null) {
                return nonNull(time);
            }
            // is24HourFormat follows the device's clock setting; a null context falls back to
            // AM/PM.
            boolean twentyFour = context != null && android.text.format.DateFormat.is24HourFormat(context);
            return format(twentyFour ? "HH:mm" : "hh:mm a", TimeZone.getDefault()).format(date);
        }

        @Override
        public int getCount() {
            return values.size();
        }

        @Override
        public String getItem(int position) {
            return values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner reuses convertView, and the title is hidden every time, so a
            // reused view never shows it.
            View view = convertView != null ? convertView : inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
            ((TextView) view.findViewById(R.id.txt)).setText(getItem(position));
            view.findViewById(R.id.txt_title).setVisibility(View.GONE);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Each row compares its position with the spinner's current selection, so only the
            // chosen row gets the highlight and every other row is transparent.
            View view = inflater.inflate(R.layout.row_spinner_dropdown, parent, false);
            view.setBackgroundColor(position == spinner.getSelectedItemPosition() ? Color.parseColor("#FFE1E1E1") : Color.TRANSPARENT);
            ((TextView) view.findViewById(R.id.txt)).setText(getItem(position));
            view.findViewById(R.id.txt_title).setVisibility(View.GONE);
            return view;
        }
    }

    // ---------------------------------------------------------------- images and files

    /**
     * Scales a photo down to at most 1280 px on its longer side, turns it upright from its EXIF
     * orientation, saves it as a JPEG (quality 80) in the app's picture folder and returns the new
     * path; null when the photo cannot be read.
     */
    public static String compressImage(String imagePath, Context context) {
        if (imagePath == null || context == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        // The first decode reads only the size. A file that is not a readable image leaves the
        // sizes non-positive and gives null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int maxSide = 1280;
        int sample = 1;
        // The decoder works in powers of two, hence the doubling. A 4000x3000 photo: 4000/2 = 2000
        // >= 1280 gives sample 2; 4000/4 = 1000 stops. It decodes at 2000x1500 and is then scaled
        // by 0.64 to 1280x960.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        // Never above 1, so a photo already within 1280 px keeps its size.
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Rotation is applied after scaling, and createBitmap with filtering on smooths the
        // scaling; the longer side ends at most 1280 whatever the orientation.
        matrix.postRotate(getRotation(imagePath));
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The nanoTime remainder adds up to three more digits, so photos saved within the same
        // second usually get different names.
        File file = new File(getPictureDir(context), "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + "_" + System.nanoTime() % 1000 + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            upright.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // The path is evaluated first, then finally closes the stream; the file is complete
            // before the caller receives the path.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int getRotation(String imagePath) {
        try {
            // Only the three pure rotations are handled. Any other orientation, and a file without
            // EXIF, gives 0.
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static File getPictureDir(Context context) {
        // App-specific external storage needs no permission. When external storage is not
        // available it is null, and a folder in internal storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Constants.GALLERY_DIRECTORY_NAME);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getDocumentDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "documents");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The file an order invoice is written to, named prefix + suffix in the app's documents
     * folder (the same order always gets the same file).
     */
    public static File createImageFile(String prefix, String suffix, Context context) throws IOException {
        File file = new File(getDocumentDir(context), prefix + suffix);
        // An existing file is returned untouched; only a failed creation of a missing file throws.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return file;
    }

    /**
     * A new file for a downloaded brochure: prefix, a unique number and suffix, in the app's
     * documents folder.
     */
    public static File createImageFile2(String prefix, String suffix, Context context) throws IOException {
        // File.createTempFile throws IllegalArgumentException for a prefix under three characters,
        // hence the padding: "ab" becomes "ab___". A null suffix gives ".tmp".
        String name = prefix.length() < 3 ? prefix + "___" : prefix;
        return File.createTempFile(name, suffix, getDocumentDir(context));
    }

    /**
     * A Uri for an image path: web and content addresses as they are, a file in the media store
     * by its content Uri, any other file by its file Uri.
     */
    public static Uri getImageContentUri(Context context, String path) {
        if (path == null) {
            return Uri.EMPTY;
        }
        // These already are Uri texts and pass through unchanged.
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("content://") || path.startsWith("file://")) {
            return Uri.parse(path);
        }
        Cursor cursor = null;
        try {
            // Looks the path up in the DATA column of the external images table; a path the media
            // store has not indexed finds no row.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Shows the gallery thumbnail of a media store image, given its media store id (a number, as
     * the gallery list holds it); an id that is not a number shows nothing.
     */
    public static void setBitmap(Context context, ImageView imageView, Object imageId) {
        long id;
        try {
            // String.valueOf turns a null id into "null", which fails the parse and clears the
            // image.
            id = Long.parseLong(String.valueOf(imageId).trim());
        } catch (NumberFormatException e) {
            imageView.setImageDrawable(null);
            return;
        }
        Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id,
                MediaStore.Images.Thumbnails.MINI_KIND, null);
        if (thumbnail != null) {
            imageView.setImageBitmap(thumbnail);
        } else {
            // Without a mini thumbnail, the full image is loaded through its content Uri.
            imageView.setImageURI(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id)));
        }
    }

    // ---------------------------------------------------------------- accounts, forms, lists

    /**
     * Stores an account the server returned after a save ("result" of the response): the account
     * row and its organisation and route links.
     */
    public static void addAccountdataBase(JSONObject response, DatabaseHandler db, Gson gson) {
        try {
            JSONObject result = response.getJSONObject("result");
            JSONArray accounts = new JSONArray();
            // The single account is wrapped in a one-element array, since addAcountListJSONVallue
            // is handed a JSONArray.
            accounts.put(result);
            db.addAcountListJSONVallue(accounts);
            // optJSONArray gives null for a missing key or a non-array value, so an account
            // without links stores only its row.
            JSONArray organizations = result.optJSONArray("organizations");
            if (organizations != null && organizations.length() > 0) {
                db.addSupplierOrgListw_Account(Arrays.asList(gson.fromJson(organizations.toString(), AccountOrgModel[].class)));
            }
            JSONArray routes = result.optJSONArray("routes");
            if (routes != null && routes.length() > 0) {
                db.addnewRouteSupplier(Arrays.asList(gson.fromJson(routes.toString(), AccountRouteModel[].class)));
            }
        } catch (JSONException e) {
            // A response without "result" fails on the first line of the try, so nothing is
            // stored.
            e.printStackTrace();
        }
    }

    /**
     * Puts the account's saved custom field values into the form settings (matched by form
     * component). With keepEmpty false only the fields that hold a value are returned (the view
     * screen); with true every field is returned (the edit form).
     */
    public static List<ModelAccountCreateForm.Setting> checkSelectIteam(List<ModelAccountCreateForm.Setting> settings, Account_Model account, boolean keepEmpty) {
        List<ModelAccountCreateForm.Setting> result = new ArrayList<>();
        if (settings == null) {
            return result;
        }
        // Keyed by form component id. Values from custom_fields go in first and win over the saved
        // text read below.
        Map<Integer, String> values = new LinkedHashMap<>();
        if (account != null && account.custom_fields != null) {
            for (SubmitLeadModel.FormComponent field : account.custom_fields) {
                values.put(field.getForm_component_id(), field.getValue());
            }
        }
        // An account read from the local database holds its answers as the text {"component id": value}.
        if (account != null && account.custome_fileds != null && account.custome_fileds.startsWith("{")) {
            try {
                JSONObject saved = new JSONObject(account.custome_fileds);
                for (java.util.Iterator<String> ids = saved.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    // Keys are text ids. A key that is not a number throws, ends the loop and
                    // keeps the ids read before it.
                    if (!values.containsKey(Integer.parseInt(id))) {
                        values.put(Integer.parseInt(id), saved.optString(id));
                    }
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
        for (ModelAccountCreateForm.Setting setting : settings) {
            if (setting == null || setting.custom_field_details == null) {
                continue;
            }
            String value = values.get(setting.form_component_id);
            if (value == null) {
                // Falls back to the custom field's component id when the setting's own id has no
                // value.
                value = values.get(setting.custom_field_details.form_component_id);
            }
            // Blank text and "null" count as no value.
            boolean filled = value != null && !value.trim().isEmpty() && !value.equalsIgnoreCase("null");
            // Changes the passed settings in place and never clears them. A setting filled for one
            // account keeps that value when it is reused for another account that has none.
            if (filled) {
                setting.isSelect = true;
                setting.selectValue = value;
                setting.textEnter = value;
                setting.custom_field_details.isSelect = true;
                setting.custom_field_details.selectValue = value;
                setting.custom_field_details.TextEnter = value;
                setting.custom_field_details.textEnter = value;
            }
            // keepEmpty only decides whether unfilled fields are returned; filled ones always are.
            if (filled || keepEmpty) {
                result.add(setting);
            }
        }
        return result;
    }

    /**
     * The lead edit form: every lead field, filled with the lead's saved values.
     */
    public static List<ModelAccountCreateForm.Setting> checkSelectIteamLead(List<ModelAccountCreateForm.Setting> settings, Account_Model account, boolean keepEmpty) {
        // Filters to lead fields first, then fills them; the same in-place changes apply.
        return checkSelectIteam(checkIsApperanceforLead(settings), account, keepEmpty);
    }

    /**
     * Only the form fields set to appear on leads (placeholders of an empty form stay).
     */
    public static List<ModelAccountCreateForm.Setting> checkIsApperanceforLead(List<ModelAccountCreateForm.Setting> settings) {
        List<ModelAccountCreateForm.Setting> result = new ArrayList<>();
        if (settings == null) {
            return result;
        }
        for (ModelAccountCreateForm.Setting setting : settings) {
            // Null settings are dropped, and lead_appearance must be exactly 1 unless the row is a
            // placeholder.
            if (setting != null && (setting.isNull || setting.lead_appearance == 1)) {
                result.add(setting);
            }
        }
        return result;
    }

    /**
     * A page of products for a stock take; in a lead's flow the products the lead is interested
     * in come already ticked.
     */
    public static List<ProductVariantStockModel.StockProductVariant.StockDataClass> checkLeadSelectProduct(Account_Model lead, ProductVariantStockModel.StockProductVariant page) {
        // The page's own list is returned, not a copy, so the ticks land on the page's items.
        List<ProductVariantStockModel.StockProductVariant.StockDataClass> data = page != null && page.data != null
                ? page.data : new ArrayList<ProductVariantStockModel.StockProductVariant.StockDataClass>();
        if (lead == null || lead.interested_products == null || lead.interested_products.isEmpty()) {
            return data;
        }
        for (ProductVariantStockModel.StockProductVariant.StockDataClass item : data) {
            for (SubmitStockModel.ProductModel interested : lead.interested_products) {
                // The item's id is turned into text for the comparison. Any status other than
                // "false" (any case), null included, counts as interested.
                if (interested.product_variant_id != null && interested.product_variant_id.equals(String.valueOf(item.product_variant_id))
                        && !"false".equalsIgnoreCase(interested.status)) {
                    item.isSelect = true;
                    // One match is enough. Items that match nothing keep whatever isSelect they
                    // already had.
                    break;
                }
            }
        }
        return data;
    }

    /**
     * Marks the sub dealers already given a quantity for this product (selected, quantity,
     * position, stored id) and shows the total quantity. With onlySelected the list keeps only
     * those sub dealers.
     */
    public static List<CustomerModel> checkListData(List<SubDealerModel> selectedDealers, List<CustomerModel> dealers, TextView totalView,
                                                    String uom, String weight, boolean onlySelected) {
        List<CustomerModel> result = new ArrayList<>();
        // markSubDealers changes the dealer objects themselves, so the full list passed in keeps
        // the marks even when onlySelected returns fewer.
        double total = markSubDealers(selectedDealers, dealers);
        for (CustomerModel dealer : dealers) {
            if (!onlySelected || dealer.isSelected()) {
                result.add(dealer);
            }
        }
        // The total adds up the matched quantities: 10 and 15 units of 50 kg with uom "Bags" give
        // "Total  25 Bags (1.250 Tonnes)".
        showTotal(totalView, "Total  " + getTonnesFromKg(total, weight, uom));
        return result;
    }

    /**
     * The sub dealers of every product in the cart or an order, with their quantities; the view
     * shows the total quantity.
     */
    public static List<CustomerModel> checkListData_AllDealer(List<SubDealerModel> selectedDealers, List<CustomerModel> dealers, TextView totalView, String uom) {
        double total = markSubDealers(selectedDealers, dealers);
        // No weight is passed here, so the total shows units only.
        showTotal(totalView, "Total  " + trimNumber(total) + " " + (TextUtils.isEmpty(uom) ? "Units" : uom));
        return dealers != null ? dealers : new ArrayList<CustomerModel>();
    }

    private static double markSubDealers(List<SubDealerModel> selectedDealers, List<CustomerModel> dealers) {
        double total = 0;
        if (selectedDealers == null || dealers == null) {
            return total;
        }
        for (CustomerModel dealer : dealers) {
            for (SubDealerModel selected : selectedDealers) {
                // Matched by account id when the dealer has one, otherwise by customer id; a
                // dealer with both ids 0 never matches.
                boolean same = (dealer.getAccount_id() != 0 && dealer.getAccount_id() == selected.getAccount_id())
                        || (dealer.getAccount_id() == 0 && dealer.getCust_id() != 0 && dealer.getCust_id() == selected.getCust_id());
                if (same) {
                    // A quantity of 0 unselects the dealer but still adds 0. Dealers with no
                    // matching entry keep their earlier selection and quantity, since nothing
                    // resets them here.
                    dealer.setSelected(selected.getQty() > 0);
                    dealer.setSelect_Quantity(selected.getQty());
                    dealer.setDealer_position(selected.getPosition());
                    // A zero id leaves the dealer's existing sub dealer id unchanged.
                    if (selected.getOrder_subdealer_id() != 0) {
                        dealer.setSubDealer_id(selected.getOrder_subdealer_id());
                    }
                    total += selected.getQty();
                    break;
                }
            }
        }
        return total;
    }

    private static void showTotal(final TextView view, final String text) {
        if (view != null) {
            // Posted to the view, so the text is set on the main thread after the view's pending
            // work, even when the list is built elsewhere.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setText(text);
                }
            });
        }
    }

    /**
     * The products without repeats (by product id), first occurrence kept in order.
     */
    public static List<Model_OW_PRODUCT> removeDuplicates(List<Model_OW_PRODUCT> products) {
        // A LinkedHashMap keeps insertion order. A later product with the same id is dropped even
        // if its other fields differ.
        Map<Integer, Model_OW_PRODUCT> unique = new LinkedHashMap<>();
        for (Model_OW_PRODUCT product : products) {
            if (!unique.containsKey(product.getProduct_id())) {
                unique.put(product.getProduct_id(), product);
            }
        }
        return new ArrayList<>(unique.values());
    }

    /**
     * The variants without repeats (by variant id), first occurrence kept in order.
     */
    public static List<Model_OW_Product_Variants> removeDuplicatesVariant(List<Model_OW_Product_Variants> variants) {
        // The same rule as removeDuplicates, keyed by variant id.
        Map<Integer, Model_OW_Product_Variants> unique = new LinkedHashMap<>();
        for (Model_OW_Product_Variants variant : variants) {
            if (!unique.containsKey(variant.getProduct_variant_id())) {
                unique.put(variant.getProduct_variant_id(), variant);
            }
        }
        return new ArrayList<>(unique.values());
    }

    // ---------------------------------------------------------------- order booking: weight

    private static double parseDouble(String value) {
        try {
            // Null, blank or non-numeric text gives 0, which getTonnesFromKg takes as no weight.
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trimNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * A quantity with its unit and its weight in tonnes, the weight per unit being in kg:
     * 25 units of 50 kg give "25 Bags (1.250 Tonnes)". Without a weight only the quantity shows.
     */
    public static String getTonnesFromKg(double qty, String weightKg, String uom) {
        String text = trimNumber(qty) + " " + (TextUtils.isEmpty(uom) ? "Units" : uom);
        double weight = parseDouble(weightKg);
        if (weight > 0) {
            // qty times kg divided by 1000, with three decimals under Locale.US: 8 units of 12.5
            // kg give "0.100 Tonnes". A weight of 0 or less shows only the quantity.
            text = text + " (" + String.format(Locale.US, "%.3f", qty * weight / 1000) + " Tonnes)";
        }
        return text;
    }

    /**
     * The sub dealers' line of a cart row: their quantity and tonnes. The variant keeps the
     * tonnes of the whole row (own quantity and sub dealers'), which the checkout adds up and
     * sends as the product weight.
     */
    public static String getTonnesFromKgTotal(double subDealerQty, String weightKg, String uom, Model_OW_Product_Variants variant) {
        double weight = parseDouble(weightKg);
        // Example: 20 own units plus 30 sub dealer units at 50 kg give 1.5 sub dealer tonnes and
        // 2.5 row tonnes, and the text "30 Units (1.500 Tonnes)" when uom is empty. The variant is
        // updated as a side effect of building this text.
        double subDealerTonnes = subDealerQty * weight / 1000;
        variant.setTonnesSubDealerwithweight(subDealerTonnes);
        variant.setTonneswithWeight((variant.getSelect_qty() + subDealerQty) * weight / 1000);
        return getTonnesFromKg(subDealerQty, weightKg, uom);
    }

    /**
     * The sub dealers' quantity of a placed order line with its tonnes.
     */
    public static String getTonnesPlaceOrder(double qty, OrderDetailModel.OrderProductDetail product) {
        // getWeight is text and is read through parseDouble, so a missing weight shows the
        // quantity alone.
        return getTonnesFromKg(qty, product.getWeight(), product.getUom_name());
    }

    // ---------------------------------------------------------------- order booking: prices

    /**
     * The price slabs of the variant's price list (empty when it has none).
     */
    private static List<Model_OW_PriceLIst_Slabs> getSlabs(Model_OW_Product_Variants variant, DatabaseHandler db) {
        List<Model_OW_Product_PriceList> priceLists = variant.getProduct_priceLists();
        if (db == null || priceLists == null || priceLists.isEmpty()) {
            return new ArrayList<>();
        }
        Model_OW_Product_PriceList priceList = priceLists.get(0);
        // Only the first price list counts. Its own id is used, or the variant's price list master
        // id when that id is 0.
        int masterId = priceList.getPp_pricelist_id() != 0 ? priceList.getPp_pricelist_id() : variant.getPrice_list_master_id();
        // Slabs are looked up by company, variant and product together with the price list id.
        List<Model_OW_PriceLIst_Slabs> slabs = db.getSlabs_byPriceListID(masterId, priceList.getComp_id(), variant.getProduct_variant_id(), variant.getProduct_id());
        return slabs != null ? slabs : new ArrayList<Model_OW_PriceLIst_Slabs>();
    }

    /**
     * The slab whose quantity range (both ends included) holds the ordered quantity, counted in
     * cases for a slab based on cases, else in units; null when none does.
     */
    private static Model_OW_PriceLIst_Slabs findSlab(List<Model_OW_PriceLIst_Slabs> slabs, Model_OW_Product_Variants variant) {
        for (Model_OW_PriceLIst_Slabs slab : slabs) {
            // A slab_based_on starting with "case" (any case, such as "Cases") counts cases;
            // anything else, null included, counts units.
            int qty = slab.getSlab_based_on() != null && slab.getSlab_based_on().toLowerCase(Locale.US).startsWith("case")
                    ? variant.getSelect_cases() : variant.getSelect_qty();
            // Both ends are inclusive, and slabs are tried in the order returned, so with
            // overlapping ranges the first one listed wins. With 1-9 and 10-49, 10 units picks the
            // second.
            if (slab.getQty_unit_from() <= qty && slab.getQty_unit_to() >= qty) {
                return slab;
            }
        }
        return null;
    }

    /**
     * The selling price for the variant's current quantity under its price slabs.
     * <ul>
     * <li>No slab for the quantity: the given price stands.</li>
     * <li>A variant just opened (firstTimeFlag) with no step made and its price field not touched
     * (saleingPriceFlag and ontouchSelling false): the slab's price.</li>
     * <li>Otherwise (a price typed or stepped, or a quantity changed): the given price when it lies
     * in the slab's band, from its price less qty_min_percentage % to its price plus
     * qty_max_percentage %; else the slab's price. So a quantity moving into another slab takes
     * that slab's price unless the price already fits it.</li>
     * </ul>
     * E.g. slab 10-49 at 95 with 5 % / 10 %: a typed 100 stays 100, a typed 80 becomes 95, and a
     * new variant at 10 units starts at 95. Price text that cannot be read counts as the variant's
     * current price. The result has two decimals.
     */
    public static Double fungetSlabs(Model_OW_Product_Variants variant, boolean saleingPriceFlag, String price, boolean firstTimeFlag,
                                     boolean ontouchSelling, DatabaseHandler db) {
        double entered;
        try {
            // A null price throws on trim and is caught just like unreadable text.
            entered = Double.parseDouble(price.trim());
        } catch (RuntimeException e) {
            entered = variant.getSelect_selling_price() != null ? variant.getSelect_selling_price()
                    : variant.getPrice() != null ? variant.getPrice() : 0;
        }
        Model_OW_PriceLIst_Slabs slab = findSlab(getSlabs(variant, db), variant);
        if (slab == null) {
            return roundToTwoPlaces(entered);
        }
        double slabPrice = slab.getQty_selling_price();
        // The flags are all supplied by the caller; nothing is remembered between calls.
        if (firstTimeFlag && !saleingPriceFlag && !ontouchSelling) {
            return roundToTwoPlaces(slabPrice);
        }
        double min = slabPrice - slabPrice * slab.getQty_min_percentage() / 100;
        double max = slabPrice + slabPrice * slab.getQty_max_percentage() / 100;
        // The 0.005 margin keeps rounding noise inside the band. With slab 95 at 5 %, min is
        // 90.25: a typed 90.245 passes and rounds to 90.25, while 90.244 falls back to 95.
        return roundToTwoPlaces(entered >= min - 0.005 && entered <= max + 0.005 ? entered : slabPrice);
    }

    /**
     * The MRP of the variant's first price list, else of the variant; 0 when unknown.
     */
    private static double getMrp(Model_OW_Product_Variants variant) {
        if (variant.getProduct_priceLists() != null && !variant.getProduct_priceLists().isEmpty()
                && variant.getProduct_priceLists().get(0).getPp_mrp() > 0) {
            return variant.getProduct_priceLists().get(0).getPp_mrp();
        }
        try {
            return variant.getMrp();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    private static double savedPercent(double sellingPrice, double mrp) {
        // The percent of the MRP saved: MRP 120 at price 90 gives 25. A price at or above the MRP,
        // or no MRP, gives 0.
        return mrp > 0 && sellingPrice < mrp ? (mrp - sellingPrice) * 100 / mrp : 0;
    }

    /**
     * Keeps the saving on the variant and on its first price list (the cart stores it from there).
     */
    private static void storeSaving(Model_OW_Product_Variants variant, double amount, double percent) {
        variant.setSelectsaveprice(amount);
        // The percent is kept as text with two decimals on the variant and as a rounded number on
        // the price list; the amount is the same on both.
        variant.setSelectsaveprice_percentage(String.format(Locale.US, "%.2f", percent));
        if (variant.getProduct_priceLists() != null && !variant.getProduct_priceLists().isEmpty()) {
            variant.getProduct_priceLists().get(0).setSaved_amount(amount);
            variant.getProduct_priceLists().get(0).setSaved_percentage(roundToTwoPlaces(percent));
        }
    }

    /**
     * The saving against the MRP on the product screens: the MRP, "You Save (x % )" and the
     * saving row shown only when the price is below the MRP. The saving (per unit times quantity)
     * is kept on the variant.
     */
    public static void getPercentageDiscount(Model_OW_Product_Variants variant, TextView mrpView, TextView percentView, Double sellingPrice,
                                             double mrp, int qty, View savingRow) {
        // Per-unit saving times qty: MRP 120, price 90 and qty 4 give 25 % and 120 in total. A
        // null price counts as 0, which is 100 % of the MRP.
        double price = sellingPrice != null ? sellingPrice : 0;
        double percent = savedPercent(price, mrp);
        double amount = percent > 0 ? (mrp - price) * qty : 0;
        storeSaving(variant, amount, percent);
        // Without an application context the prefs are null, and getCurrencySymbol falls back to
        // the device locale's symbol.
        SharedPreferences prefs = MyApplication.getApplicatonctx() != null ? PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplicatonctx()) : null;
        if (mrpView != null) {
            mrpView.setText(getFormattedCurrencyString(prefs, mrp));
        }
        if (percentView != null) {
            percentView.setText("You Save (" + String.format(Locale.US, "%.2f", percent) + " % ) : " + getFormattedCurrencyString(prefs, amount));
        }
        if (savingRow != null) {
            // Shown only while the price is below the MRP, so with no MRP the row stays hidden.
            savingRow.setVisibility(percent > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The saving on the product list: the "x % OFF" badge (hidden without a saving), and on the
     * variant drawer the MRP and "You Save" texts when given. The saving is kept on the variant.
     */
    public static void getPercentageDiscountproductList(TextView badge, Double sellingPrice, double mrp, int qty, SharedPreferences prefs,
                                                        TextView mrpView, TextView saveView, Model_OW_Product_Variants variant) {
        double price = sellingPrice != null ? sellingPrice : 0;
        double percent = savedPercent(price, mrp);
        double amount = percent > 0 ? (mrp - price) * qty : 0;
        storeSaving(variant, amount, percent);
        if (badge != null) {
            // Two decimals under Locale.US, such as "25.00 % OFF"; the text is set even while the
            // badge is hidden.
            badge.setText(String.format(Locale.US, "%.2f", percent) + " % OFF");
            badge.setVisibility(percent > 0 ? View.VISIBLE : View.GONE);
        }
        if (mrpView != null) {
            mrpView.setText(getFormattedCurrencyString(prefs, mrp));
        }
        if (saveView != null) {
            saveView.setText("You Save (" + String.format(Locale.US, "%.2f", percent) + " % ) : " + getFormattedCurrencyString(prefs, amount));
        }
    }

    /**
     * The savings of a cart row: its own quantity at the selling price, and the sub dealers'
     * quantity at the sub dealer price, each against the MRP. Each row shows only with a saving;
     * both savings are kept on the variant for the order total.
     */
    public static void getPercentageDiscountCheckout(Model_OW_Product_Variants variant, TextView ownText, View ownRow, TextView subDealerText,
                                                     View subDealerRow, SharedPreferences prefs) {
        // Here the MRP comes from getMrp instead of a parameter, so the price list's MRP is used
        // first.
        double mrp = getMrp(variant);
        double price = variant.getSelect_selling_price() != null ? variant.getSelect_selling_price() : 0;
        double percent = savedPercent(price, mrp);
        // The own saving uses select_qty; with quantity 0 the amount is 0 and the row hides.
        double amount = percent > 0 ? (mrp - price) * variant.getSelect_qty() : 0;
        storeSaving(variant, amount, percent);
        if (ownText != null) {
            ownText.setText("You Save (" + String.format(Locale.US, "%.2f", percent) + " % ) : " + getFormattedCurrencyString(prefs, amount));
        }
        if (ownRow != null) {
            ownRow.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
        }
        double dealerPrice = variant.getSelect_selling_price_subDealer() != null ? variant.getSelect_selling_price_subDealer() : 0;
        double dealerPercent = savedPercent(dealerPrice, mrp);
        // The sub dealer saving also needs a positive sub dealer price, so an unset price of 0
        // gives no saving.
        double dealerAmount = dealerPercent > 0 && dealerPrice > 0 ? (mrp - dealerPrice) * variant.getSelect_qty_subDealer() : 0;
        // Stored straight on the variant, not through storeSaving, so the price list keeps only
        // the own-quantity saving.
        variant.setSubDealer_savePrice(dealerAmount);
        variant.setSubDealer_savePrice_percentage(String.format(Locale.US, "%.2f", dealerPercent));
        if (subDealerText != null) {
            subDealerText.setText("You Save (" + String.format(Locale.US, "%.2f", dealerPercent) + " % ) : " + getFormattedCurrencyString(prefs, dealerAmount));
        }
        if (subDealerRow != null) {
            subDealerRow.setVisibility(dealerAmount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The scheme (free goods) of the variant, from the variant's schemes or else the product's;
     * null when it has none.
     */
    private static Model_Ow_Scheme_Product getScheme(Model_OW_PRODUCT product, Model_OW_Product_Variants variant) {
        List<Model_Ow_Scheme_Product> schemes = variant.getScheme_productList();
        // The variant's own schemes are used whenever the list is not empty, even if none matches.
        // The product's list is looked at only when the variant has none.
        if ((schemes == null || schemes.isEmpty()) && product != null) {
            schemes = product.getScheme_productList();
        }
        if (schemes == null) {
            return null;
        }
        for (Model_Ow_Scheme_Product scheme : schemes) {
            // The first scheme whose master variant is this variant is used.
            if (scheme.master_product_variant_id == variant.getProduct_variant_id()) {
                return scheme;
            }
        }
        return null;
    }

    private static String freeGoods(Model_Ow_Scheme_Product scheme) {
        // One case and 6 units give "1 cases 6 units free".
        return trimNumber(scheme.free_product_variant_qty_cases) + " cases " + trimNumber(scheme.free_product_variant_qty_units) + " units free";
    }

    /**
     * The scheme rows of the product list: what the scheme gives, and whether the quantity already
     * earns it (free goods come once the quantity reaches the scheme's total quantity). Hidden
     * without a scheme.
     */
    public static void setSecheme(Model_OW_PRODUCT product, Model_OW_Product_Variants variant, View schemeRow, TextView first, TextView second) {
        Model_Ow_Scheme_Product scheme = getScheme(product, variant);
        if (scheme == null) {
            if (schemeRow != null) {
                schemeRow.setVisibility(View.GONE);
            }
            return;
        }
        if (schemeRow != null) {
            schemeRow.setVisibility(View.VISIBLE);
        }
        if (first != null) {
            first.setText("Buy " + trimNumber(scheme.master_product_variant_total_qty) + " units, get " + freeGoods(scheme));
        }
        if (second != null) {
            // Compared with select_qty, cases and units together: with a total of 24 and 18
            // ordered, "Add 6 more units to get the scheme"; 24 or more shows "Scheme applied".
            double missing = scheme.master_product_variant_total_qty - variant.getSelect_qty();
            second.setText(missing <= 0 ? "Scheme applied" : "Add " + trimNumber(missing) + " more units to get the scheme");
        }
    }

    /**
     * The scheme block of the product and cart screens: the free variant's name and description,
     * whether the scheme applies to the quantity, and the free cases and units. Hidden without a
     * scheme.
     */
    public static void setSchemeDetailswithproductview(Model_OW_PRODUCT product, Model_OW_Product_Variants variant, View schemeRow, DatabaseHandler db,
                                                       TextView name, TextView description, TextView details, TextView cases, TextView units) {
        Model_Ow_Scheme_Product scheme = getScheme(product, variant);
        if (scheme == null) {
            if (schemeRow != null) {
                schemeRow.setVisibility(View.GONE);
            }
            return;
        }
        if (schemeRow != null) {
            schemeRow.setVisibility(View.VISIBLE);
        }
        // The free variant is read by its id. When it is not found, name and description keep
        // whatever text the view already showed.
        Model_OW_Product_Variants free = db != null ? db.getVariantDetails(scheme.free_product_varitant_id) : null;
        if (free != null) {
            if (name != null) {
                name.setText(free.getProduct_variant_name());
            }
            if (description != null) {
                description.setText(free.getProduct_variant_name_String());
            }
        }
        if (details != null) {
            // Uses the same threshold as setSecheme: reaching the total quantity applies the
            // scheme.
            details.setText(variant.getSelect_qty() >= scheme.master_product_variant_total_qty
                    ? "Scheme Applied : " + trimNumber(scheme.master_product_variant_total_qty)
                    : "Order " + trimNumber(scheme.master_product_variant_total_qty) + " units to apply the scheme");
        }
        if (cases != null) {
            cases.setText("Cases : " + trimNumber(scheme.free_product_variant_qty_cases));
        }
        if (units != null) {
            units.setText("Unit : " + trimNumber(scheme.free_product_variant_qty_units));
        }
    }

    private static boolean isHidden(SharedPreferences prefs, String key) {
        // Only the text "1" hides, and a missing key reads as "0". The value is read with
        // getString, so a non-String value under the key would throw ClassCastException.
        return prefs != null && "1".equals(prefs.getString(key, "0"));
    }

    /**
     * When the company hides cases or units (settings saved at login), the hidden one is set to
     * zero and the quantity is carried by the other: hidden cases become units, hidden units are
     * rounded up to whole cases.
     */
    public static void setProductCasesUnitZero(Model_OW_Product_Variants variant, SharedPreferences prefs) {
        int perCase = variant.getUnit_per_cases();
        if (isHidden(prefs, Constants.PREF_IS_HIDE_CASES)) {
            // Hidden cases: 2 cases of 12 plus 3 units become 27 units.
            variant.setSelect_unit(variant.getSelect_cases() * perCase + variant.getSelect_unit());
            variant.setSelect_cases(0);
        } else if (isHidden(prefs, Constants.PREF_IS_HIDE_UNITS) && perCase > 0) {
            int qty = variant.getSelect_cases() * perCase + variant.getSelect_unit();
            // Hidden units: ceiling division, so 27 units at 12 per case become 3 cases, and a
            // quantity of 0 still becomes 1 case. perCase > 0 guards the division.
            variant.setSelect_cases(Math.max(1, (qty + perCase - 1) / perCase));
            variant.setSelect_unit(0);
        }
        // Recomputed in every branch, so afterwards select_qty always equals cases times per-case
        // plus units: 27 with hidden cases, 3 * 12 = 36 with hidden units.
        variant.setSelect_qty(variant.getSelect_cases() * perCase + variant.getSelect_unit());
    }

    /**
     * Hides the cases or units controls the company hides (the fields then show the quantities
     * set by setProductCasesUnitZero), and makes the selling price read-only when the variant's
     * price list does not allow editing it.
     */
    public static void setProductCasesUnitDisble(TextView casesQty, TextView unitsQty, SharedPreferences prefs, Context context,
                                                 View casesPlus, View casesMinus, View unitsPlus, View unitsMinus,
                                                 Model_OW_Product_Variants variant, DatabaseHandler db,
                                                 TextView sellingPrice, View pricePlus, View priceMinus) {
        boolean hideCases = isHidden(prefs, Constants.PREF_IS_HIDE_CASES);
        // Cases win: with both settings on, only cases hide. Units also stay visible for a variant
        // without a per-case count, matching setProductCasesUnitZero.
        boolean hideUnits = !hideCases && isHidden(prefs, Constants.PREF_IS_HIDE_UNITS) && variant.getUnit_per_cases() > 0;
        for (View view : new View[]{casesQty, casesPlus, casesMinus}) {
            if (view != null) {
                view.setVisibility(hideCases ? View.GONE : View.VISIBLE);
            }
        }
        for (View view : new View[]{unitsQty, unitsPlus, unitsMinus}) {
            if (view != null) {
                view.setVisibility(hideUnits ? View.GONE : View.VISIBLE);
            }
        }
        // The quantity fields are refreshed only when something is hidden, since only then may
        // setProductCasesUnitZero have moved the quantity.
        if (hideCases || hideUnits) {
            if (casesQty != null) {
                casesQty.setText(String.valueOf(variant.getSelect_cases()));
            }
            if (unitsQty != null) {
                unitsQty.setText(String.valueOf(variant.getSelect_unit()));
            }
        }
        if (!isPriceEditable(variant, db)) {
            for (View view : new View[]{sellingPrice, pricePlus, priceMinus}) {
                if (view != null) {
                    view.setEnabled(false);
                }
            }
        }
    }

    private static boolean isPriceEditable(Model_OW_Product_Variants variant, DatabaseHandler db) {
        if (db == null || variant.getProduct_priceLists() == null || variant.getProduct_priceLists().isEmpty()) {
            return true;
        }
        List<Model_OW_Product_PriceList_Master> masters = db.get_OWProduct_PriceListMaster(variant.getProduct_priceLists().get(0).getPp_pricelist_id(),
                variant.getProduct_variant_id(), variant.getProduct_id());
        if (masters == null || masters.isEmpty() || masters.get(0).getPrice_editable() == null) {
            return true;
        }
        String editable = masters.get(0).getPrice_editable().trim();
        // No database, no price list, no master or no setting all mean editable. Only "false", "0"
        // or "no" (trimmed, any case) lock the price; anything else, such as "true" or "1", leaves
        // it editable.
        return !(editable.equalsIgnoreCase("false") || editable.equals("0") || editable.equalsIgnoreCase("no"));
    }

    /**
     * Hides the order discount block for a company that uses it hidden (setting saved under
     * Discount_field_hide_ plus the company id); true when hidden (the order then uses VAT).
     */
    public static boolean hideDiscountField(String compId, View discountBlock) {
        Context context = MyApplication.getApplicatonctx();
        // A null compId makes the key end in "null". Without an application context the block
        // shows.
        boolean hide = context != null && PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(Constants.PREF_HIDE_DISCOUNT_FIELD + compId, false);
        if (discountBlock != null) {
            discountBlock.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        return hide;
    }
}
