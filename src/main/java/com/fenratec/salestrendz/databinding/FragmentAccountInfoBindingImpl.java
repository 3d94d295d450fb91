/*
 * Connects the account info layout's 141 views to typed fields and tracks whether a rebind is
 * pending. A static table maps each layout id to a fixed slot in an array. The public constructor
 * has mapBindings walk the inflated tree into an array of that size. The private constructor then
 * casts each slot to its view type and passes it up to FragmentAccountInfoBinding. A single long,
 * mDirtyFlags, guarded by synchronizing on this, is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings; no variables or observed fields feed it.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

/**
 * Holds no bound variables or observable fields. The real work happens once at construction, when
 * views are looked up; afterwards the binding only sets and clears its dirty flag.
 */
public class FragmentAccountInfoBindingImpl extends FragmentAccountInfoBinding  {

    /**
     * Null because no other layouts are brought into this one through include tags, so there are
     * no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Key is a layout view id and value is the index in the bindings array where mapBindings
     * places that view; filled once when the class loads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A SparseIntArray keeps int keys without boxing, which suits the resource ids used as
        // keys here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slots 0 and 1 hold the bottom sheet and app bar views, which
        // mapBindings finds through their binding tags rather than through this table. Example:
        // the view with id drawer_layout lands in bindings[2] and is cast to DrawerLayout in the
        // private constructor. Every index must be unique and below the 141 passed to mapBindings.
        sViewsWithIds.put(R.id.drawer_layout, 2);
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.titleIndicator, 5);
        sViewsWithIds.put(R.id.tvAccountName, 6);
        sViewsWithIds.put(R.id.lnrating, 7);
        sViewsWithIds.put(R.id.tv_rating_title, 8);
        sViewsWithIds.put(R.id.rating_bar, 9);
        sViewsWithIds.put(R.id.llAccountDetails, 10);
        sViewsWithIds.put(R.id.tv_acount_details, 11);
        sViewsWithIds.put(R.id.llViewOtherDetails, 12);
        sViewsWithIds.put(R.id.tvAddAccountInfo, 13);
        sViewsWithIds.put(R.id.rvAccountDetails, 14);
        sViewsWithIds.put(R.id.ll_user_status, 15);
        sViewsWithIds.put(R.id.llUserStatus, 16);
        sViewsWithIds.put(R.id.img_userstatus, 17);
        sViewsWithIds.put(R.id.tv_title_user_status, 18);
        sViewsWithIds.put(R.id.layoutuser_status, 19);
        sViewsWithIds.put(R.id.tv_user_status, 20);
        sViewsWithIds.put(R.id.user_status_img, 21);
        sViewsWithIds.put(R.id.ll_geo_location, 22);
        sViewsWithIds.put(R.id.llgeoLocation, 23);
        sViewsWithIds.put(R.id.img_geoLocation, 24);
        sViewsWithIds.put(R.id.tv_user_GeoLocation, 25);
        sViewsWithIds.put(R.id.layoutuser_geoLocation, 26);
        sViewsWithIds.put(R.id.tv_geoLocation, 27);
        sViewsWithIds.put(R.id.linear_lead_main, 28);
        sViewsWithIds.put(R.id.ll_leadpotentialmain, 29);
        sViewsWithIds.put(R.id.llleadpotential, 30);
        sViewsWithIds.put(R.id.img_leadpotential, 31);
        sViewsWithIds.put(R.id.tv_leadpotential, 32);
        sViewsWithIds.put(R.id.layoutleadpotential, 33);
        sViewsWithIds.put(R.id.tv_leadpotential_value, 34);
        sViewsWithIds.put(R.id.ll_leadstage, 35);
        sViewsWithIds.put(R.id.llstage, 36);
        sViewsWithIds.put(R.id.img_leadstage, 37);
        sViewsWithIds.put(R.id.tv_leadstage, 38);
        sViewsWithIds.put(R.id.layoutleadstage, 39);
        sViewsWithIds.put(R.id.tv_leadstage_value, 40);
        sViewsWithIds.put(R.id.ll_leadtype, 41);
        sViewsWithIds.put(R.id.llleadtype, 42);
        sViewsWithIds.put(R.id.img_leadtype, 43);
        sViewsWithIds.put(R.id.tv_leadtype, 44);
        sViewsWithIds.put(R.id.layoutleadtype, 45);
        sViewsWithIds.put(R.id.tv_leadtypevalue, 46);
        sViewsWithIds.put(R.id.ll_leadstageStatus, 47);
        sViewsWithIds.put(R.id.llleadstageStatus, 48);
        sViewsWithIds.put(R.id.img_leadstageStatus, 49);
        sViewsWithIds.put(R.id.tv_leadstageStatus, 50);
        sViewsWithIds.put(R.id.layoutleadstageStatus, 51);
        sViewsWithIds.put(R.id.tv_leadstageStatusvalue, 52);
        sViewsWithIds.put(R.id.ll_On_Account, 53);
        sViewsWithIds.put(R.id.llOn_Account, 54);
        sViewsWithIds.put(R.id.img_On_Account, 55);
        sViewsWithIds.put(R.id.layout_On_Account, 56);
        sViewsWithIds.put(R.id.tv_On_Account, 57);
        sViewsWithIds.put(R.id.llmain_routeName, 58);
        sViewsWithIds.put(R.id.ll_routeName, 59);
        sViewsWithIds.put(R.id.img_routeName, 60);
        sViewsWithIds.put(R.id.tv_title_routeName, 61);
        sViewsWithIds.put(R.id.layout_routeName, 62);
        sViewsWithIds.put(R.id.tv_routeName, 63);
        sViewsWithIds.put(R.id.img_route, 64);
        sViewsWithIds.put(R.id.llmain_createBy, 65);
        sViewsWithIds.put(R.id.ll_createBy, 66);
        sViewsWithIds.put(R.id.img_createBy, 67);
        sViewsWithIds.put(R.id.tv_Title_createBy, 68);
        sViewsWithIds.put(R.id.layout_createBy, 69);
        sViewsWithIds.put(R.id.tv_createBy, 70);
        sViewsWithIds.put(R.id.llmain_createonDate, 71);
        sViewsWithIds.put(R.id.createonDate, 72);
        sViewsWithIds.put(R.id.img_createonDate, 73);
        sViewsWithIds.put(R.id.tv_Title_createonDate, 74);
        sViewsWithIds.put(R.id.layout_createonDate, 75);
        sViewsWithIds.put(R.id.tv_createonDate, 76);
        sViewsWithIds.put(R.id.linearActvity, 77);
        sViewsWithIds.put(R.id.ll_returns, 78);
        sViewsWithIds.put(R.id.llOrders, 79);
        sViewsWithIds.put(R.id.imgDrawerIcon, 80);
        sViewsWithIds.put(R.id.tvTitleDrawer, 81);
        sViewsWithIds.put(R.id.layoutCommingSoon, 82);
        sViewsWithIds.put(R.id.tvOrderCount, 83);
        sViewsWithIds.put(R.id.tvSurvey, 84);
        sViewsWithIds.put(R.id.tvBrochure, 85);
        sViewsWithIds.put(R.id.linearPriceList, 86);
        sViewsWithIds.put(R.id.tvAccountInfoPriceTag, 87);
        sViewsWithIds.put(R.id.tv_priceListname, 88);
        sViewsWithIds.put(R.id.linear_stage, 89);
        sViewsWithIds.put(R.id.tv_stage, 90);
        sViewsWithIds.put(R.id.linearprecentage, 91);
        sViewsWithIds.put(R.id.tv_closing_percentage, 92);
        sViewsWithIds.put(R.id.linearnumbervehicle, 93);
        sViewsWithIds.put(R.id.tv_number_of_vehicle, 94);
        sViewsWithIds.put(R.id.linearSpecialDiscount, 95);
        sViewsWithIds.put(R.id.tvSpecialDiscount, 96);
        sViewsWithIds.put(R.id.linearsupplier, 97);
        sViewsWithIds.put(R.id.linearSupplier, 98);
        sViewsWithIds.put(R.id.title_supplier, 99);
        sViewsWithIds.put(R.id.tvSuppliercnt, 100);
        sViewsWithIds.put(R.id.llmain_assSalesman, 101);
        sViewsWithIds.put(R.id.ll_assSalesman, 102);
        sViewsWithIds.put(R.id.img_assSalesman, 103);
        sViewsWithIds.put(R.id.tv_title_assSalesman, 104);
        sViewsWithIds.put(R.id.layout_assSalesman, 105);
        sViewsWithIds.put(R.id.tv_assSalesmancnt, 106);
        sViewsWithIds.put(R.id.linearCreditPeriod, 107);
        sViewsWithIds.put(R.id.tvCreditPeriod, 108);
        sViewsWithIds.put(R.id.linearCerditlimit, 109);
        sViewsWithIds.put(R.id.tvCreditLimit, 110);
        sViewsWithIds.put(R.id.ll_outstanding, 111);
        sViewsWithIds.put(R.id.lloutstanding, 112);
        sViewsWithIds.put(R.id.img_outstanding, 113);
        sViewsWithIds.put(R.id.layout_outstanding, 114);
        sViewsWithIds.put(R.id.tv_outstanding, 115);
        sViewsWithIds.put(R.id.viewoutstandingBottomDrawer, 116);
        sViewsWithIds.put(R.id.tv_statusName, 117);
        sViewsWithIds.put(R.id.tv_userStatus, 118);
        sViewsWithIds.put(R.id.switch_UserStatus, 119);
        sViewsWithIds.put(R.id.linear_creditlinit, 120);
        sViewsWithIds.put(R.id.tv_creditlimit, 121);
        sViewsWithIds.put(R.id.switch_creditlimit, 122);
        sViewsWithIds.put(R.id.linear_order_block, 123);
        sViewsWithIds.put(R.id.tv_BlockOrder, 124);
        sViewsWithIds.put(R.id.switch_blockOrderbooking, 125);
        sViewsWithIds.put(R.id.navMain, 126);
        sViewsWithIds.put(R.id.shop_custom_toolbar, 127);
        sViewsWithIds.put(R.id.btn_back_sub, 128);
        sViewsWithIds.put(R.id.rl_header_search, 129);
        sViewsWithIds.put(R.id.tvHederrr, 130);
        sViewsWithIds.put(R.id.iv_icon, 131);
        sViewsWithIds.put(R.id.btn_right_title, 132);
        sViewsWithIds.put(R.id.img_contact_profile_pic, 133);
        sViewsWithIds.put(R.id.edit_contact_person_name, 134);
        sViewsWithIds.put(R.id.edit_contact_person_number, 135);
        sViewsWithIds.put(R.id.edit_contact_person_email, 136);
        sViewsWithIds.put(R.id.cb_user_type_applicable, 137);
        sViewsWithIds.put(R.id.llContactPhone, 138);
        sViewsWithIds.put(R.id.edit_user_number, 139);
        // The highest index is 140, which is why the array size given to mapBindings is 141; an
        // entry at 141 or above would need that count raised.
        sViewsWithIds.put(R.id.btn_add_contact, 140);
    }

    /**
     * Entry point when the layout is inflated or bound: mapBindings fills an array of 141 slots
     * from the view tree, then that array goes to the private constructor. Delegating through
     * this(...) lets the array exist before the superclass constructor runs, since Java allows no
     * statements before super.
     */
    public FragmentAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 141, sIncludes, sViewsWithIds));
    }
    private FragmentAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one slot and must match both the real view class in the layout and the
        // parameter order of the FragmentAccountInfoBinding constructor; a class mismatch throws
        // ClassCastException here. The 0 tells the base class there are no observable fields to
        // watch, which is why onFieldChange always returns false. Example: bindings[140], from
        // btn_add_contact, is passed as a Button, and bindings[128], from btn_back_sub, as an
        // ImageButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (com.flipboard.bottomsheet.BottomSheetLayout) bindings[0]
            , (android.widget.Button) bindings[140]
            , (android.widget.ImageButton) bindings[128]
            , (android.widget.ImageButton) bindings[132]
            , (android.widget.Switch) bindings[137]
            , (android.widget.LinearLayout) bindings[72]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.EditText) bindings[136]
            , (android.widget.EditText) bindings[134]
            , (android.widget.EditText) bindings[135]
            , (android.widget.EditText) bindings[139]
            , (android.widget.ImageView) bindings[103]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[133]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[113]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[131]
            , (android.widget.LinearLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[109]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[120]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[123]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[138]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[111]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[112]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.navigation.NavigationView) bindings[126]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.RatingBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[129]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[127]
            , (androidx.appcompat.widget.SwitchCompat) bindings[125]
            , (androidx.appcompat.widget.SwitchCompat) bindings[122]
            , (androidx.appcompat.widget.SwitchCompat) bindings[119]
            , (com.viewpagerindicator.CirclePageIndicator) bindings[5]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[118]
            , (android.widget.ImageButton) bindings[21]
            , (android.view.View) bindings[116]
            );
        // The app bar and bottom sheet were located by their binding tags; with lookup done, their
        // tags are cleared.
        this.appBarLayout.setTag(null);
        this.bottomsheet.setTag(null);
        // Tags the root so a later bind call on the same root view can find this binding instead
        // of building another.
        setRootTag(root);
        // Must come last, after every field is assigned. By now the field initializer has already
        // set mDirtyFlags to all ones, because initializers run right after super returns;
        // invalidateAll replaces that with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0, the one bit this binding uses. The write holds the same lock as
        // hasPendingBindings and executeBindings, so a flag set on one thread is seen by the
        // others.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block; only the flag write needs the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings. Right after construction
            // mDirtyFlags is 1, so this returns true; once executeBindings sets it to 0, it
            // returns false. With no included layouts there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored. The value, null included, is
        // ignored and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, since the count given to the base class is 0. No change
     * callback can mark this binding dirty, so it always reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag: the views are assigned at construction and no expressions
        // are bound, so nothing is pushed to them. After this runs, hasPendingBindings returns
        // false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
