/*
 * Holds typed references to the views of the fragment_account_info layout, so callers can use
 * fields instead of looking views up by id. An instance comes from one of two paths: the static
 * inflate methods create a new view tree from the layout, and bind attaches to a view that is
 * already inflated. Both paths pass the layout resource id and an optional binding component to
 * the androidx ViewDataBinding helpers. The class is abstract, so every instance is a concrete
 * subclass that fills these fields through the protected constructor. All fields are final, so a
 * binding stays tied to one view tree for its whole life.
 */
package com.fenratec.salestrendz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Being abstract, this type only declares the view fields and the factory methods; the subclass
 * returned by the factories supplies the actual views. Callers should keep the instance, or its
 * fields, only as long as the view tree they belong to.
 */
public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton banner;

  /**
   * Typed as BottomSheetLayout from the flipboard library rather than a platform view, so its
   * sheet-specific methods are available without a cast.
   */
  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final Button btnAddContact;

  @NonNull
  public final ImageButton btnBackSub;

  @NonNull
  public final ImageButton btnRightTitle;

  /**
   * This field is a platform Switch, while switchBlockOrderbooking, switchCreditlimit and
   * switchUserStatus are SwitchCompat. The two types are separate classes, so code written for one
   * does not compile against the other without changing the field type.
   */
  @NonNull
  public final Switch cbUserTypeApplicable;

  @NonNull
  public final LinearLayout createonDate;

  /**
   * A DrawerLayout, so opening and closing of its drawer is driven through this reference; navMain
   * is declared as a separate field of type NavigationView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText editContactPersonEmail;

  @NonNull
  public final EditText editContactPersonName;

  @NonNull
  public final EditText editContactPersonNumber;

  @NonNull
  public final EditText editUserNumber;

  @NonNull
  public final ImageView imgAssSalesman;

  /**
   * Declared as RoundedImageView from the makeramen library, unlike the other img fields, which
   * are plain ImageView; the reference type gives direct access to that class's own setters.
   */
  @NonNull
  public final RoundedImageView imgContactProfilePic;

  @NonNull
  public final ImageView imgCreateBy;

  @NonNull
  public final ImageView imgCreateonDate;

  @NonNull
  public final ImageView imgDrawerIcon;

  @NonNull
  public final ImageView imgGeoLocation;

  @NonNull
  public final ImageView imgLeadpotential;

  @NonNull
  public final ImageView imgLeadstage;

  @NonNull
  public final ImageView imgLeadstageStatus;

  @NonNull
  public final ImageView imgLeadtype;

  @NonNull
  public final ImageView imgOnAccount;

  @NonNull
  public final ImageView imgOutstanding;

  @NonNull
  public final ImageView imgRoute;

  @NonNull
  public final ImageView imgRouteName;

  @NonNull
  public final ImageView imgUserstatus;

  /**
   * Despite its prefix, this field is typed as a TextView, not an ImageView, so only TextView
   * methods such as setText are available on it without a cast.
   */
  @NonNull
  public final TextView ivIcon;

  @NonNull
  public final LinearLayout layoutAssSalesman;

  @NonNull
  public final LinearLayout layoutCommingSoon;

  @NonNull
  public final LinearLayout layoutCreateBy;

  @NonNull
  public final LinearLayout layoutCreateonDate;

  @NonNull
  public final LinearLayout layoutOnAccount;

  @NonNull
  public final LinearLayout layoutOutstanding;

  @NonNull
  public final LinearLayout layoutRouteName;

  @NonNull
  public final LinearLayout layoutleadpotential;

  @NonNull
  public final LinearLayout layoutleadstage;

  @NonNull
  public final LinearLayout layoutleadstageStatus;

  @NonNull
  public final LinearLayout layoutleadtype;

  @NonNull
  public final LinearLayout layoutuserGeoLocation;

  /**
   * Unlike the other layout fields, which are LinearLayout, this one is a RelativeLayout; code
   * that casts it to LinearLayout or relies on LinearLayout methods would fail.
   */
  @NonNull
  public final RelativeLayout layoutuserStatus;

  @NonNull
  public final LinearLayout linearActvity;

  @NonNull
  public final LinearLayout linearCerditlimit;

  @NonNull
  public final LinearLayout linearCreditPeriod;

  /**
   * Distinct from linearCerditlimit above. The two names differ by more than case, and both point
   * at separate views, so code changing one leaves the other as it was.
   */
  @NonNull
  public final LinearLayout linearCreditlinit;

  @NonNull
  public final LinearLayout linearLeadMain;

  @NonNull
  public final LinearLayout linearOrderBlock;

  @NonNull
  public final LinearLayout linearPriceList;

  @NonNull
  public final LinearLayout linearSpecialDiscount;

  @NonNull
  public final LinearLayout linearStage;

  @NonNull
  public final LinearLayout linearSupplier;

  @NonNull
  public final LinearLayout linearnumbervehicle;

  @NonNull
  public final LinearLayout linearprecentage;

  /**
   * Java names are case-sensitive, so this field and linearSupplier are two separate views; the
   * same holds for llGeoLocation and llgeoLocation, llOutstanding and lloutstanding, llLeadtype
   * and llleadtype, llLeadstageStatus and llleadstageStatus, and tvCreditLimit and tvCreditlimit.
   * Picking the wrong one compiles without error but acts on a different view.
   */
  @NonNull
  public final LinearLayout linearsupplier;

  @NonNull
  public final LinearLayout llAccountDetails;

  @NonNull
  public final LinearLayout llAssSalesman;

  @NonNull
  public final LinearLayout llContactPhone;

  @NonNull
  public final LinearLayout llCreateBy;

  @NonNull
  public final LinearLayout llGeoLocation;

  @NonNull
  public final LinearLayout llLeadpotentialmain;

  @NonNull
  public final LinearLayout llLeadstage;

  @NonNull
  public final LinearLayout llLeadstageStatus;

  @NonNull
  public final LinearLayout llLeadtype;

  @NonNull
  public final LinearLayout llOnAccount;

  /**
   * llOnAccount1 and llUserStatus1 are separate fields from llOnAccount and llUserStatus; the
   * trailing digit is part of the name, not an index into a list.
   */
  @NonNull
  public final LinearLayout llOnAccount1;

  @NonNull
  public final LinearLayout llOrders;

  @NonNull
  public final LinearLayout llOutstanding;

  @NonNull
  public final LinearLayout llReturns;

  @NonNull
  public final LinearLayout llRouteName;

  @NonNull
  public final LinearLayout llUserStatus;

  @NonNull
  public final LinearLayout llUserStatus1;

  @NonNull
  public final LinearLayout llViewOtherDetails;

  @NonNull
  public final LinearLayout llgeoLocation;

  @NonNull
  public final LinearLayout llleadpotential;

  @NonNull
  public final LinearLayout llleadstageStatus;

  @NonNull
  public final LinearLayout llleadtype;

  @NonNull
  public final LinearLayout llmainAssSalesman;

  @NonNull
  public final LinearLayout llmainCreateBy;

  @NonNull
  public final LinearLayout llmainCreateonDate;

  @NonNull
  public final LinearLayout llmainRouteName;

  @NonNull
  public final LinearLayout lloutstanding;

  @NonNull
  public final LinearLayout llstage;

  /**
   * Typed as RelativeLayout even though most container fields in this class are LinearLayout; the
   * ratingBar field holds the RatingBar reference itself.
   */
  @NonNull
  public final RelativeLayout lnrating;

  @NonNull
  public final NavigationView navMain;

  /**
   * The ViewPager and the CirclePageIndicator in titleIndicator are held as separate fields. The
   * indicator only tracks the pager if some caller links the two; nothing in this class does that.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RelativeLayout rlHeaderSearch;

  /**
   * Only the RecyclerView reference is held here. An adapter and layout manager must be set by the
   * code using this binding before the list can show items.
   */
  @NonNull
  public final RecyclerView rvAccountDetails;

  @NonNull
  public final Toolbar shopCustomToolbar;

  @NonNull
  public final SwitchCompat switchBlockOrderbooking;

  @NonNull
  public final SwitchCompat switchCreditlimit;

  @NonNull
  public final SwitchCompat switchUserStatus;

  @NonNull
  public final CirclePageIndicator titleIndicator;

  @NonNull
  public final TextView titleSupplier;

  @NonNull
  public final TextView tvAccountInfoPriceTag;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAcountDetails;

  @NonNull
  public final TextView tvAddAccountInfo;

  @NonNull
  public final TextView tvAssSalesmancnt;

  @NonNull
  public final TextView tvBlockOrder;

  @NonNull
  public final TextView tvBrochure;

  @NonNull
  public final TextView tvClosingPercentage;

  @NonNull
  public final TextView tvCreateBy;

  @NonNull
  public final TextView tvCreateonDate;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvCreditPeriod;

  @NonNull
  public final TextView tvCreditlimit;

  @NonNull
  public final TextView tvGeoLocation;

  @NonNull
  public final TextView tvHederrr;

  @NonNull
  public final TextView tvLeadpotential;

  @NonNull
  public final TextView tvLeadpotentialValue;

  @NonNull
  public final TextView tvLeadstage;

  @NonNull
  public final TextView tvLeadstageStatus;

  @NonNull
  public final TextView tvLeadstageStatusvalue;

  @NonNull
  public final TextView tvLeadstageValue;

  @NonNull
  public final TextView tvLeadtype;

  @NonNull
  public final TextView tvLeadtypevalue;

  @NonNull
  public final TextView tvNumberOfVehicle;

  @NonNull
  public final TextView tvOnAccount;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOutstanding;

  @NonNull
  public final TextView tvPriceListname;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvSpecialDiscount;

  @NonNull
  public final TextView tvStage;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvSuppliercnt;

  @NonNull
  public final TextView tvSurvey;

  @NonNull
  public final TextView tvTitleAssSalesman;

  @NonNull
  public final TextView tvTitleCreateBy;

  @NonNull
  public final TextView tvTitleCreateonDate;

  @NonNull
  public final TextView tvTitleDrawer;

  @NonNull
  public final TextView tvTitleRouteName;

  @NonNull
  public final TextView tvTitleUserStatus;

  @NonNull
  public final TextView tvUserGeoLocation;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final TextView tvUserStatus1;

  @NonNull
  public final ImageButton userStatusImg;

  /**
   * Declared with the base View type, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewoutstandingBottomDrawer;

  /**
   * The parameter list follows the same order as the field declarations. Many parameters share a
   * type, such as the long run of LinearLayout and TextView arguments, so passing two of them in
   * swapped order still compiles but wires each field to the wrong view.
   */
  protected FragmentAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton banner, BottomSheetLayout bottomsheet,
      Button btnAddContact, ImageButton btnBackSub, ImageButton btnRightTitle,
      Switch cbUserTypeApplicable, LinearLayout createonDate, DrawerLayout drawerLayout,
      EditText editContactPersonEmail, EditText editContactPersonName, EditText editContactPersonNumber,
      EditText editUserNumber, ImageView imgAssSalesman, RoundedImageView imgContactProfilePic,
      ImageView imgCreateBy, ImageView imgCreateonDate, ImageView imgDrawerIcon,
      ImageView imgGeoLocation, ImageView imgLeadpotential, ImageView imgLeadstage,
      ImageView imgLeadstageStatus, ImageView imgLeadtype, ImageView imgOnAccount,
      ImageView imgOutstanding, ImageView imgRoute, ImageView imgRouteName, ImageView imgUserstatus,
      TextView ivIcon, LinearLayout layoutAssSalesman, LinearLayout layoutCommingSoon,
      LinearLayout layoutCreateBy, LinearLayout layoutCreateonDate, LinearLayout layoutOnAccount,
      LinearLayout layoutOutstanding, LinearLayout layoutRouteName,
      LinearLayout layoutleadpotential, LinearLayout layoutleadstage,
      LinearLayout layoutleadstageStatus, LinearLayout layoutleadtype,
      LinearLayout layoutuserGeoLocation, RelativeLayout layoutuserStatus,
      LinearLayout linearActvity, LinearLayout linearCerditlimit, LinearLayout linearCreditPeriod,
      LinearLayout linearCreditlinit, LinearLayout linearLeadMain, LinearLayout linearOrderBlock,
      LinearLayout linearPriceList, LinearLayout linearSpecialDiscount, LinearLayout linearStage,
      LinearLayout linearSupplier, LinearLayout linearnumbervehicle, LinearLayout linearprecentage,
      LinearLayout linearsupplier, LinearLayout llAccountDetails, LinearLayout llAssSalesman,
      LinearLayout llContactPhone, LinearLayout llCreateBy, LinearLayout llGeoLocation,
      LinearLayout llLeadpotentialmain, LinearLayout llLeadstage, LinearLayout llLeadstageStatus,
      LinearLayout llLeadtype, LinearLayout llOnAccount, LinearLayout llOnAccount1,
      LinearLayout llOrders, LinearLayout llOutstanding, LinearLayout llReturns,
      LinearLayout llRouteName, LinearLayout llUserStatus, LinearLayout llUserStatus1,
      LinearLayout llViewOtherDetails, LinearLayout llgeoLocation, LinearLayout llleadpotential,
      LinearLayout llleadstageStatus, LinearLayout llleadtype, LinearLayout llmainAssSalesman,
      LinearLayout llmainCreateBy, LinearLayout llmainCreateonDate, LinearLayout llmainRouteName,
      LinearLayout lloutstanding, LinearLayout llstage, RelativeLayout lnrating,
      NavigationView navMain, ViewPager pager, RatingBar ratingBar, RelativeLayout rlHeaderSearch,
      RecyclerView rvAccountDetails, Toolbar shopCustomToolbar, SwitchCompat switchBlockOrderbooking,
      SwitchCompat switchCreditlimit, SwitchCompat switchUserStatus,
      CirclePageIndicator titleIndicator, TextView titleSupplier, TextView tvAccountInfoPriceTag,
      TextView tvAccountName, TextView tvAcountDetails, TextView tvAddAccountInfo,
      TextView tvAssSalesmancnt, TextView tvBlockOrder, TextView tvBrochure,
      TextView tvClosingPercentage, TextView tvCreateBy, TextView tvCreateonDate,
      TextView tvCreditLimit, TextView tvCreditPeriod, TextView tvCreditlimit,
      TextView tvGeoLocation, TextView tvHederrr, TextView tvLeadpotential,
      TextView tvLeadpotentialValue, TextView tvLeadstage, TextView tvLeadstageStatus,
      TextView tvLeadstageStatusvalue, TextView tvLeadstageValue, TextView tvLeadtype,
      TextView tvLeadtypevalue, TextView tvNumberOfVehicle, TextView tvOnAccount,
      TextView tvOrderCount, TextView tvOutstanding, TextView tvPriceListname,
      TextView tvRatingTitle, TextView tvRouteName, TextView tvSpecialDiscount, TextView tvStage,
      TextView tvStatusName, TextView tvSuppliercnt, TextView tvSurvey,
      TextView tvTitleAssSalesman, TextView tvTitleCreateBy, TextView tvTitleCreateonDate,
      TextView tvTitleDrawer, TextView tvTitleRouteName, TextView tvTitleUserStatus,
      TextView tvUserGeoLocation, TextView tvUserStatus, TextView tvUserStatus1,
      ImageButton userStatusImg, View viewoutstandingBottomDrawer) {
    // Java requires the superclass constructor to run first. It receives the binding component,
    // the root view and the count of local observable fields, which ViewDataBinding uses for its
    // own bookkeeping before any view field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once in this constructor, or compilation fails.
    // That is why every parameter is copied straight across with no condition or default.
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bottomsheet = bottomsheet;
    this.btnAddContact = btnAddContact;
    this.btnBackSub = btnBackSub;
    this.btnRightTitle = btnRightTitle;
    this.cbUserTypeApplicable = cbUserTypeApplicable;
    this.createonDate = createonDate;
    this.drawerLayout = drawerLayout;
    this.editContactPersonEmail = editContactPersonEmail;
    this.editContactPersonName = editContactPersonName;
    this.editContactPersonNumber = editContactPersonNumber;
    this.editUserNumber = editUserNumber;
    this.imgAssSalesman = imgAssSalesman;
    this.imgContactProfilePic = imgContactProfilePic;
    this.imgCreateBy = imgCreateBy;
    this.imgCreateonDate = imgCreateonDate;
    this.imgDrawerIcon = imgDrawerIcon;
    this.imgGeoLocation = imgGeoLocation;
    this.imgLeadpotential = imgLeadpotential;
    this.imgLeadstage = imgLeadstage;
    this.imgLeadstageStatus = imgLeadstageStatus;
    this.imgLeadtype = imgLeadtype;
    this.imgOnAccount = imgOnAccount;
    this.imgOutstanding = imgOutstanding;
    this.imgRoute = imgRoute;
    this.imgRouteName = imgRouteName;
    this.imgUserstatus = imgUserstatus;
    this.ivIcon = ivIcon;
    this.layoutAssSalesman = layoutAssSalesman;
    this.layoutCommingSoon = layoutCommingSoon;
    this.layoutCreateBy = layoutCreateBy;
    this.layoutCreateonDate = layoutCreateonDate;
    this.layoutOnAccount = layoutOnAccount;
    this.layoutOutstanding = layoutOutstanding;
    this.layoutRouteName = layoutRouteName;
    this.layoutleadpotential = layoutleadpotential;
    this.layoutleadstage = layoutleadstage;
    this.layoutleadstageStatus = layoutleadstageStatus;
    this.layoutleadtype = layoutleadtype;
    this.layoutuserGeoLocation = layoutuserGeoLocation;
    this.layoutuserStatus = layoutuserStatus;
    this.linearActvity = linearActvity;
    this.linearCerditlimit = linearCerditlimit;
    this.linearCreditPeriod = linearCreditPeriod;
    this.linearCreditlinit = linearCreditlinit;
    this.linearLeadMain = linearLeadMain;
    this.linearOrderBlock = linearOrderBlock;
    this.linearPriceList = linearPriceList;
    this.linearSpecialDiscount = linearSpecialDiscount;
    this.linearStage = linearStage;
    this.linearSupplier = linearSupplier;
    this.linearnumbervehicle = linearnumbervehicle;
    this.linearprecentage = linearprecentage;
    this.linearsupplier = linearsupplier;
    this.llAccountDetails = llAccountDetails;
    this.llAssSalesman = llAssSalesman;
    this.llContactPhone = llContactPhone;
    this.llCreateBy = llCreateBy;
    this.llGeoLocation = llGeoLocation;
    this.llLeadpotentialmain = llLeadpotentialmain;
    this.llLeadstage = llLeadstage;
    this.llLeadstageStatus = llLeadstageStatus;
    this.llLeadtype = llLeadtype;
    this.llOnAccount = llOnAccount;
    this.llOnAccount1 = llOnAccount1;
    this.llOrders = llOrders;
    this.llOutstanding = llOutstanding;
    this.llReturns = llReturns;
    this.llRouteName = llRouteName;
    this.llUserStatus = llUserStatus;
    this.llUserStatus1 = llUserStatus1;
    this.llViewOtherDetails = llViewOtherDetails;
    this.llgeoLocation = llgeoLocation;
    this.llleadpotential = llleadpotential;
    this.llleadstageStatus = llleadstageStatus;
    this.llleadtype = llleadtype;
    this.llmainAssSalesman = llmainAssSalesman;
    this.llmainCreateBy = llmainCreateBy;
    this.llmainCreateonDate = llmainCreateonDate;
    this.llmainRouteName = llmainRouteName;
    this.lloutstanding = lloutstanding;
    this.llstage = llstage;
    this.lnrating = lnrating;
    this.navMain = navMain;
    this.pager = pager;
    this.ratingBar = ratingBar;
    this.rlHeaderSearch = rlHeaderSearch;
    this.rvAccountDetails = rvAccountDetails;
    this.shopCustomToolbar = shopCustomToolbar;
    this.switchBlockOrderbooking = switchBlockOrderbooking;
    this.switchCreditlimit = switchCreditlimit;
    this.switchUserStatus = switchUserStatus;
    this.titleIndicator = titleIndicator;
    this.titleSupplier = titleSupplier;
    this.tvAccountInfoPriceTag = tvAccountInfoPriceTag;
    this.tvAccountName = tvAccountName;
    this.tvAcountDetails = tvAcountDetails;
    this.tvAddAccountInfo = tvAddAccountInfo;
    this.tvAssSalesmancnt = tvAssSalesmancnt;
    this.tvBlockOrder = tvBlockOrder;
    this.tvBrochure = tvBrochure;
    this.tvClosingPercentage = tvClosingPercentage;
    this.tvCreateBy = tvCreateBy;
    this.tvCreateonDate = tvCreateonDate;
    this.tvCreditLimit = tvCreditLimit;
    this.tvCreditPeriod = tvCreditPeriod;
    this.tvCreditlimit = tvCreditlimit;
    this.tvGeoLocation = tvGeoLocation;
    this.tvHederrr = tvHederrr;
    this.tvLeadpotential = tvLeadpotential;
    this.tvLeadpotentialValue = tvLeadpotentialValue;
    this.tvLeadstage = tvLeadstage;
    this.tvLeadstageStatus = tvLeadstageStatus;
    this.tvLeadstageStatusvalue = tvLeadstageStatusvalue;
    this.tvLeadstageValue = tvLeadstageValue;
    this.tvLeadtype = tvLeadtype;
    this.tvLeadtypevalue = tvLeadtypevalue;
    this.tvNumberOfVehicle = tvNumberOfVehicle;
    this.tvOnAccount = tvOnAccount;
    this.tvOrderCount = tvOrderCount;
    this.tvOutstanding = tvOutstanding;
    this.tvPriceListname = tvPriceListname;
    this.tvRatingTitle = tvRatingTitle;
    this.tvRouteName = tvRouteName;
    this.tvSpecialDiscount = tvSpecialDiscount;
    this.tvStage = tvStage;
    this.tvStatusName = tvStatusName;
    this.tvSuppliercnt = tvSuppliercnt;
    this.tvSurvey = tvSurvey;
    this.tvTitleAssSalesman = tvTitleAssSalesman;
    this.tvTitleCreateBy = tvTitleCreateBy;
    this.tvTitleCreateonDate = tvTitleCreateonDate;
    this.tvTitleDrawer = tvTitleDrawer;
    this.tvTitleRouteName = tvTitleRouteName;
    this.tvTitleUserStatus = tvTitleUserStatus;
    this.tvUserGeoLocation = tvUserGeoLocation;
    this.tvUserStatus = tvUserStatus;
    this.tvUserStatus1 = tvUserStatus1;
    this.userStatusImg = userStatusImg;
    this.viewoutstandingBottomDrawer = viewoutstandingBottomDrawer;
  }

  /**
   * Convenience overload that uses DataBindingUtil's default component. When attachToRoot is true
   * and root is non-null, LayoutInflater adds the inflated tree to root; when false, root is used
   * only to build layout parameters for the top view.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_account_info through the given inflater and
    // returns the binding for it, with the explicit type argument fixing the return type. All four
    // inflate overloads end here, so changing the layout id in this call and the one below changes
    // what every overload inflates.
    return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_account_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the result is neither attached anywhere nor given layout parameters
   * from a container, so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload with the default component, so this path and the
    // three-argument one use the same component source.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated for the same reason as the other component overload; prefer inflate(inflater) or
   * inflate(inflater, root, attachToRoot).
   */
  @Deprecated
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent with attachToRoot false is the fixed choice here. With no parent,
    // LayoutInflater cannot apply the layout parameters declared on the top element, so sizes set
    // there take effect only after the caller adds the root to a container.
    return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_account_info, null, false, component);
  }

  /**
   * Binds to a view tree that already exists instead of inflating a new one. The view passed in is
   * expected to be the root of a tree inflated from fragment_account_info.
   */
  public static FragmentAccountInfoBinding bind(@NonNull View view) {
    // Uses the default component, matching what the inflate overloads pass, so a binding obtained
    // here behaves the same as one obtained by inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes an explicit component; keep new callers on bind(view).
   */
  @Deprecated
  public static FragmentAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind overload looks up the binding for the given layout id and
    // view, then returns it as a general ViewDataBinding. The cast assumes the binding it returns
    // is of this type, so it depends on the layout id here matching the one used by the inflate
    // methods.
    return (FragmentAccountInfoBinding)bind(component, view, R.layout.fragment_account_info);
  }
}
