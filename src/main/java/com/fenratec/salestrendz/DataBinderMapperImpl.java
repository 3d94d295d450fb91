/*
 * Resolves Android layout resource ids and root-view tags to concrete data binding objects for
 * this app's layouts, and answers the reverse lookups that a DataBinderMapper must provide.
 * getDataBinder first turns an R.layout id into a dense internal number from 1 to 56 through a
 * SparseIntArray. That number picks one of two switch methods by blocks of fifty, and the chosen
 * case checks the view's tag string before constructing the matching BindingImpl. getLayoutId goes
 * the other way, from a tag string to an R.layout id, through a HashMap that holds the same 56 tag
 * strings. convertBrIdToString and collectDependencies report binding variable names and the one
 * dependent mapper, and every table is static and filled once in a static initializer.
 */
package com.fenratec.salestrendz;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.databinding.ActivityAccountViewCustomeformBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityAddReminderBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityAddScheduleBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityConvertLeadBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityDashBoardMySelfDetailsBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityDiversionBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityLeadBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityLeadListBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityLeadListNewBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityLeadSubBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityNewLeadsBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityScheduleRouteAccountViewBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityScheduleViewBindingImpl;
import com.fenratec.salestrendz.databinding.ActivitySearchScheduleBindingImpl;
import com.fenratec.salestrendz.databinding.ActivitySelectLeadCategorizationBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityStockAddBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityStockDetailsViewBindingImpl;
import com.fenratec.salestrendz.databinding.ActivityUserDashBoardBindingImpl;
import com.fenratec.salestrendz.databinding.AddLeadBottomsheetStageUpdateFragmentBindingImpl;
import com.fenratec.salestrendz.databinding.AddStockItemBindingImpl;
import com.fenratec.salestrendz.databinding.AddStockViewActivityItemBindingImpl;
import com.fenratec.salestrendz.databinding.BottomsheetStageUpdateBindingImpl;
import com.fenratec.salestrendz.databinding.BottomsheetStatusUpdateBindingImpl;
import com.fenratec.salestrendz.databinding.CollectionlistImpl;
import com.fenratec.salestrendz.databinding.ContactRowBindingImpl;
import com.fenratec.salestrendz.databinding.ExampleDialogBindingImpl;
import com.fenratec.salestrendz.databinding.ExpensesitemImpl;
import com.fenratec.salestrendz.databinding.FeedItemBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentAccountInfoBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentActvityLogBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentContactBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentCustomerAccountScheduleBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentDiversionFormBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentInvoiceListBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentLeadMeetingBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentLeadNotesBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentNotesLeadBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentSupplierAccountScheduleBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentSupplierListDiversionBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentUserDashBoardBindingImpl;
import com.fenratec.salestrendz.databinding.FragmentUserDashBoardDetailsBindingImpl;
import com.fenratec.salestrendz.databinding.LeadListNewImpl;
import com.fenratec.salestrendz.databinding.LogActivityViewImpl;
import com.fenratec.salestrendz.databinding.MySelfDashBoardBindingImpl;
import com.fenratec.salestrendz.databinding.NetworkItemBindingImpl;
import com.fenratec.salestrendz.databinding.NoteViewAdapterImpl;
import com.fenratec.salestrendz.databinding.RowCallLogBindingImpl;
import com.fenratec.salestrendz.databinding.RowCustomerAcountTypeItemBindingImpl;
import com.fenratec.salestrendz.databinding.RowLeadNotesBindingImpl;
import com.fenratec.salestrendz.databinding.RowLeadStageBindingImpl;
import com.fenratec.salestrendz.databinding.RowLeadStatusBindingImpl;
import com.fenratec.salestrendz.databinding.RowLeadUserBindingImpl;
import com.fenratec.salestrendz.databinding.RowOrganizationItemBindingImpl;
import com.fenratec.salestrendz.databinding.RowRouteItemBindingImpl;
import com.fenratec.salestrendz.databinding.RowSupplierAccountTypeListBindingImpl;
import com.fenratec.salestrendz.databinding.ViewSelectStockItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper subclass that keeps no instance state, so every instance answers identically
 * from the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run densely from 1 to 56, in the same order as the lookup entries. The
   * number 0 is never assigned, and getDataBinder relies on that because SparseIntArray.get
   * returns 0 for a key it does not hold. Any number added here must stay above 0.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTVIEWCUSTOMEFORM = 1;

  private static final int LAYOUT_ACTIVITYADDREMINDER = 2;

  private static final int LAYOUT_ACTIVITYADDSCHEDULE = 3;

  private static final int LAYOUT_ACTIVITYCONVERTLEAD = 4;

  private static final int LAYOUT_ACTIVITYDASHBOARDMYSELFDETAILS = 5;

  private static final int LAYOUT_ACTIVITYDIVERSION = 6;

  private static final int LAYOUT_ACTIVITYLEAD = 7;

  private static final int LAYOUT_ACTIVITYLEADLIST = 8;

  private static final int LAYOUT_ACTIVITYLEADLISTNEW = 9;

  private static final int LAYOUT_ACTIVITYLEADSUB = 10;

  private static final int LAYOUT_ACTIVITYNEWLEADS = 11;

  private static final int LAYOUT_ACTIVITYSCHEDULEROUTEACCOUNTVIEW = 12;

  private static final int LAYOUT_ACTIVITYSCHEDULEVIEW = 13;

  private static final int LAYOUT_ACTIVITYSEARCHSCHEDULE = 14;

  private static final int LAYOUT_ACTIVITYSELECTLEADCATEGORIZATION = 15;

  private static final int LAYOUT_ACTIVITYSTOCKADD = 16;

  private static final int LAYOUT_ACTIVITYSTOCKDETAILSVIEW = 17;

  private static final int LAYOUT_ACTIVITYUSERDASHBOARD = 18;

  /**
   * Each constant's name matches its layout name in upper case with the underscores removed, for
   * example activitylistadapter_account and LAYOUT_ACTIVITYLISTADAPTERACCOUNT.
   */
  private static final int LAYOUT_ACTIVITYLISTADAPTERACCOUNT = 19;

  private static final int LAYOUT_ADDLEADBOTTOMSHEETSTAGEUPDATEFRAGMENT = 20;

  private static final int LAYOUT_ADDSTOCKADAPTER = 21;

  private static final int LAYOUT_BOTTOMSHEETSTAGEUPDATE = 22;

  private static final int LAYOUT_BOTTOMSHEETSTATUSUPDATE = 23;

  private static final int LAYOUT_CONTACTROW = 24;

  private static final int LAYOUT_EXAMPLEDIALOG = 25;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 26;

  private static final int LAYOUT_FRAGMENTACTVITYLOG = 27;

  private static final int LAYOUT_FRAGMENTCONTACT = 28;

  private static final int LAYOUT_FRAGMENTCUSTOMERACCOUNTSCHEDULE = 29;

  private static final int LAYOUT_FRAGMENTDIVERSIONFORM = 30;

  private static final int LAYOUT_FRAGMENTINVOICELIST = 31;

  private static final int LAYOUT_FRAGMENTLEADMEETING = 32;

  private static final int LAYOUT_FRAGMENTLEADNOTES = 33;

  private static final int LAYOUT_FRAGMENTNOTESLEAD = 34;

  private static final int LAYOUT_FRAGMENTSUPPLIERACCOUNTSCHEDULE = 35;

  private static final int LAYOUT_FRAGMENTSUPPLIERLISTDIVERSION = 36;

  private static final int LAYOUT_FRAGMENTUSERDASHBOARD = 37;

  private static final int LAYOUT_FRAGMENTUSERDASHBOARDDETAILS = 38;

  private static final int LAYOUT_ITEAMNOTEVIEW = 39;

  private static final int LAYOUT_ITEMNETWORKSTATE = 40;

  private static final int LAYOUT_LAYOUTCOLLECTIONSALEMANLISTADAPTER = 41;

  private static final int LAYOUT_LEADLISTNEWADAPTER = 42;

  private static final int LAYOUT_LISTEXPENSE = 43;

  private static final int LAYOUT_LOGACTVITYVIEW = 44;

  private static final int LAYOUT_ROWCALLLOG = 45;

  private static final int LAYOUT_ROWCUSTOMERACOUNTTYPEITEM = 46;

  private static final int LAYOUT_ROWLEADNOTES = 47;

  private static final int LAYOUT_ROWLEADSTAGE = 48;

  private static final int LAYOUT_ROWLEADSTATUS = 49;

  private static final int LAYOUT_ROWLEADUSER = 50;

  private static final int LAYOUT_ROWORGANIZATIONITEM = 51;

  private static final int LAYOUT_ROWROUTEITEM = 52;

  private static final int LAYOUT_ROWSUPPLIERACCOUNTTYPELIST = 53;

  private static final int LAYOUT_STOCKLAYOUTVIEW = 54;

  private static final int LAYOUT_STOCKVIEWACTIVITY = 55;

  /**
   * 56 is the highest number. Numbers 51 to 56 fall into the second block of fifty and are handled
   * by internalGetViewDataBinding1. A 57th layout would also land there, since (57 - 1) / 50 is 1,
   * and it needs a case in that method and a larger capacity below.
   */
  private static final int LAYOUT_USERDASHBOARDMYSELFADAPTER = 56;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense internal numbers above.
   * The initial capacity of 56 equals the number of put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each put pairs one layout resource with its internal number. A layout left out of this block
    // yields 0 on lookup, and getDataBinder then returns null for it even if a case exists in the
    // switch methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_view_customeform, LAYOUT_ACTIVITYACCOUNTVIEWCUSTOMEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_reminder, LAYOUT_ACTIVITYADDREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_schedule, LAYOUT_ACTIVITYADDSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_lead, LAYOUT_ACTIVITYCONVERTLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash_board_my_self_details, LAYOUT_ACTIVITYDASHBOARDMYSELFDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diversion, LAYOUT_ACTIVITYDIVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead, LAYOUT_ACTIVITYLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_list, LAYOUT_ACTIVITYLEADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_list_new, LAYOUT_ACTIVITYLEADLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_sub, LAYOUT_ACTIVITYLEADSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_leads, LAYOUT_ACTIVITYNEWLEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_route_account_view, LAYOUT_ACTIVITYSCHEDULEROUTEACCOUNTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule_view, LAYOUT_ACTIVITYSCHEDULEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_schedule, LAYOUT_ACTIVITYSEARCHSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_lead_categorization, LAYOUT_ACTIVITYSELECTLEADCATEGORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_add, LAYOUT_ACTIVITYSTOCKADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_details_view, LAYOUT_ACTIVITYSTOCKDETAILSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_dash_board, LAYOUT_ACTIVITYUSERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activitylistadapter_account, LAYOUT_ACTIVITYLISTADAPTERACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_lead_bottomsheet_stage_update_fragment, LAYOUT_ADDLEADBOTTOMSHEETSTAGEUPDATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.addstockadapter, LAYOUT_ADDSTOCKADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_stage_update, LAYOUT_BOTTOMSHEETSTAGEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_status_update, LAYOUT_BOTTOMSHEETSTATUSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_row, LAYOUT_CONTACTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.example_dialog, LAYOUT_EXAMPLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_actvity_log, LAYOUT_FRAGMENTACTVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customer_account_schedule, LAYOUT_FRAGMENTCUSTOMERACCOUNTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diversion_form, LAYOUT_FRAGMENTDIVERSIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_list, LAYOUT_FRAGMENTINVOICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lead_meeting, LAYOUT_FRAGMENTLEADMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lead_notes, LAYOUT_FRAGMENTLEADNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notes_lead, LAYOUT_FRAGMENTNOTESLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_account_schedule, LAYOUT_FRAGMENTSUPPLIERACCOUNTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_list_diversion, LAYOUT_FRAGMENTSUPPLIERLISTDIVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_dash_board, LAYOUT_FRAGMENTUSERDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_dash_board_details, LAYOUT_FRAGMENTUSERDASHBOARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iteamnoteview, LAYOUT_ITEAMNOTEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_state, LAYOUT_ITEMNETWORKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_collection_saleman_listadapter, LAYOUT_LAYOUTCOLLECTIONSALEMANLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leadlistnewadapter, LAYOUT_LEADLISTNEWADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_expense, LAYOUT_LISTEXPENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.logactvityview, LAYOUT_LOGACTVITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_call_log, LAYOUT_ROWCALLLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_customer_acount_type_item, LAYOUT_ROWCUSTOMERACOUNTTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_notes, LAYOUT_ROWLEADNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_stage, LAYOUT_ROWLEADSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_status, LAYOUT_ROWLEADSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lead_user, LAYOUT_ROWLEADUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_organization_item, LAYOUT_ROWORGANIZATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_route_item, LAYOUT_ROWROUTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_supplier_account_type_list, LAYOUT_ROWSUPPLIERACCOUNTTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stocklayoutview, LAYOUT_STOCKLAYOUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stockviewactivity, LAYOUT_STOCKVIEWACTIVITY);
    // Last of 56 puts, one for each internal number from 1 to 56. No two layouts share a number,
    // so the table maps one to one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.userdashboardmyselfadapter, LAYOUT_USERDASHBOARDMYSELFADAPTER);
  }

  /**
   * Builds bindings for internal numbers 1 to 50. Each case compares the root view's tag with the
   * one string its layout accepts and constructs that layout's binding on a match. Any other tag,
   * including one from a different layout, throws IllegalArgumentException naming the layout and
   * the tag received. The tag is never null here because getDataBinder checks it first.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYACCOUNTVIEWCUSTOMEFORM: {
        // The string literal sits on the left of equals, so a tag of any type is compared without
        // a cast. A non-String tag simply fails to match and falls through to the throw.
        if ("layout/activity_account_view_customeform_0".equals(tag)) {
          return new ActivityAccountViewCustomeformBindingImpl(component, view);
        }
        // Concatenation calls the tag's toString. If the view came from another layout, the
        // message shows that layout's tag, for example "Received: layout/activity_lead_0".
        throw new IllegalArgumentException("The tag for activity_account_view_customeform is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDREMINDER: {
        if ("layout/activity_add_reminder_0".equals(tag)) {
          return new ActivityAddReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSCHEDULE: {
        if ("layout/activity_add_schedule_0".equals(tag)) {
          return new ActivityAddScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERTLEAD: {
        if ("layout/activity_convert_lead_0".equals(tag)) {
          return new ActivityConvertLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_convert_lead is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDASHBOARDMYSELFDETAILS: {
        if ("layout/activity_dash_board_my_self_details_0".equals(tag)) {
          return new ActivityDashBoardMySelfDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dash_board_my_self_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIVERSION: {
        if ("layout/activity_diversion_0".equals(tag)) {
          return new ActivityDiversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_diversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEAD: {
        if ("layout/activity_lead_0".equals(tag)) {
          return new ActivityLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADLIST: {
        if ("layout/activity_lead_list_0".equals(tag)) {
          return new ActivityLeadListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADLISTNEW: {
        if ("layout/activity_lead_list_new_0".equals(tag)) {
          return new ActivityLeadListNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_list_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADSUB: {
        if ("layout/activity_lead_sub_0".equals(tag)) {
          return new ActivityLeadSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lead_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWLEADS: {
        if ("layout/activity_new_leads_0".equals(tag)) {
          return new ActivityNewLeadsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_leads is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHEDULEROUTEACCOUNTVIEW: {
        if ("layout/activity_schedule_route_account_view_0".equals(tag)) {
          return new ActivityScheduleRouteAccountViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_route_account_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCHEDULEVIEW: {
        if ("layout/activity_schedule_view_0".equals(tag)) {
          return new ActivityScheduleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSCHEDULE: {
        if ("layout/activity_search_schedule_0".equals(tag)) {
          return new ActivitySearchScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLEADCATEGORIZATION: {
        if ("layout/activity_select_lead_categorization_0".equals(tag)) {
          return new ActivitySelectLeadCategorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_lead_categorization is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKADD: {
        if ("layout/activity_stock_add_0".equals(tag)) {
          return new ActivityStockAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKDETAILSVIEW: {
        if ("layout/activity_stock_details_view_0".equals(tag)) {
          return new ActivityStockDetailsViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_details_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERDASHBOARD: {
        if ("layout/activity_user_dash_board_0".equals(tag)) {
          return new ActivityUserDashBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_dash_board is invalid. Received: " + tag);
      }
      // Layout activitylistadapter_account binds to FeedItemBindingImpl, not to a class named
      // after the layout. Renaming either side means changing the import, this constructor call
      // and the tag string together.
      case  LAYOUT_ACTIVITYLISTADAPTERACCOUNT: {
        if ("layout/activitylistadapter_account_0".equals(tag)) {
          return new FeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activitylistadapter_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDLEADBOTTOMSHEETSTAGEUPDATEFRAGMENT: {
        if ("layout/add_lead_bottomsheet_stage_update_fragment_0".equals(tag)) {
          return new AddLeadBottomsheetStageUpdateFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_lead_bottomsheet_stage_update_fragment is invalid. Received: " + tag);
      }
      // The names differ here as well: layout addstockadapter produces AddStockItemBindingImpl.
      case  LAYOUT_ADDSTOCKADAPTER: {
        if ("layout/addstockadapter_0".equals(tag)) {
          return new AddStockItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for addstockadapter is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSTAGEUPDATE: {
        if ("layout/bottomsheet_stage_update_0".equals(tag)) {
          return new BottomsheetStageUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_stage_update is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSTATUSUPDATE: {
        if ("layout/bottomsheet_status_update_0".equals(tag)) {
          return new BottomsheetStatusUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_status_update is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTROW: {
        if ("layout/contact_row_0".equals(tag)) {
          return new ContactRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_row is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPLEDIALOG: {
        if ("layout/example_dialog_0".equals(tag)) {
          return new ExampleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for example_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTINFO: {
        if ("layout/fragment_account_info_0".equals(tag)) {
          return new FragmentAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTVITYLOG: {
        if ("layout/fragment_actvity_log_0".equals(tag)) {
          return new FragmentActvityLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_actvity_log is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACT: {
        if ("layout/fragment_contact_0".equals(tag)) {
          return new FragmentContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMERACCOUNTSCHEDULE: {
        if ("layout/fragment_customer_account_schedule_0".equals(tag)) {
          return new FragmentCustomerAccountScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_account_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIVERSIONFORM: {
        if ("layout/fragment_diversion_form_0".equals(tag)) {
          return new FragmentDiversionFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diversion_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICELIST: {
        if ("layout/fragment_invoice_list_0".equals(tag)) {
          return new FragmentInvoiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEADMEETING: {
        if ("layout/fragment_lead_meeting_0".equals(tag)) {
          return new FragmentLeadMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lead_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEADNOTES: {
        if ("layout/fragment_lead_notes_0".equals(tag)) {
          return new FragmentLeadNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lead_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTESLEAD: {
        if ("layout/fragment_notes_lead_0".equals(tag)) {
          return new FragmentNotesLeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notes_lead is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPLIERACCOUNTSCHEDULE: {
        if ("layout/fragment_supplier_account_schedule_0".equals(tag)) {
          return new FragmentSupplierAccountScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_supplier_account_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPLIERLISTDIVERSION: {
        if ("layout/fragment_supplier_list_diversion_0".equals(tag)) {
          return new FragmentSupplierListDiversionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_supplier_list_diversion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDASHBOARD: {
        if ("layout/fragment_user_dash_board_0".equals(tag)) {
          return new FragmentUserDashBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_dash_board is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERDASHBOARDDETAILS: {
        if ("layout/fragment_user_dash_board_details_0".equals(tag)) {
          return new FragmentUserDashBoardDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_dash_board_details is invalid. Received: " + tag);
      }
      // Layout iteamnoteview produces NoteViewAdapterImpl. The tag string keeps the layout's own
      // spelling, and the view's tag must match it character for character.
      case  LAYOUT_ITEAMNOTEVIEW: {
        if ("layout/iteamnoteview_0".equals(tag)) {
          return new NoteViewAdapterImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for iteamnoteview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNETWORKSTATE: {
        if ("layout/item_network_state_0".equals(tag)) {
          return new NetworkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_state is invalid. Received: " + tag);
      }
      // Layout layout_collection_saleman_listadapter produces CollectionlistImpl, so this binding
      // class is also chosen per case rather than taken from the layout name.
      case  LAYOUT_LAYOUTCOLLECTIONSALEMANLISTADAPTER: {
        if ("layout/layout_collection_saleman_listadapter_0".equals(tag)) {
          return new CollectionlistImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_collection_saleman_listadapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADLISTNEWADAPTER: {
        if ("layout/leadlistnewadapter_0".equals(tag)) {
          return new LeadListNewImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leadlistnewadapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTEXPENSE: {
        if ("layout/list_expense_0".equals(tag)) {
          return new ExpensesitemImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_expense is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGACTVITYVIEW: {
        if ("layout/logactvityview_0".equals(tag)) {
          return new LogActivityViewImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for logactvityview is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCALLLOG: {
        if ("layout/row_call_log_0".equals(tag)) {
          return new RowCallLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_call_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWCUSTOMERACOUNTTYPEITEM: {
        if ("layout/row_customer_acount_type_item_0".equals(tag)) {
          return new RowCustomerAcountTypeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_customer_acount_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLEADNOTES: {
        if ("layout/row_lead_notes_0".equals(tag)) {
          return new RowLeadNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_lead_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLEADSTAGE: {
        if ("layout/row_lead_stage_0".equals(tag)) {
          return new RowLeadStageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_lead_stage is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWLEADSTATUS: {
        if ("layout/row_lead_status_0".equals(tag)) {
          return new RowLeadStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_lead_status is invalid. Received: " + tag);
      }
      // Number 50 is the last one handled in this method. (50 - 1) / 50 is 0 in integer division,
      // so getDataBinder routes 50 here, while 51 goes to the second method.
      case  LAYOUT_ROWLEADUSER: {
        if ("layout/row_lead_user_0".equals(tag)) {
          return new RowLeadUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_lead_user is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends numbers 1 to 50 here, and each of them has a case above, so this
    // return is not reached from that method.
    return null;
  }

  /**
   * Builds bindings for internal numbers 51 to 56, the second block of fifty. It uses the same tag
   * comparison and the same IllegalArgumentException as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ROWORGANIZATIONITEM: {
        if ("layout/row_organization_item_0".equals(tag)) {
          return new RowOrganizationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_organization_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWROUTEITEM: {
        if ("layout/row_route_item_0".equals(tag)) {
          return new RowRouteItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_route_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSUPPLIERACCOUNTTYPELIST: {
        if ("layout/row_supplier_account_type_list_0".equals(tag)) {
          return new RowSupplierAccountTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_supplier_account_type_list is invalid. Received: " + tag);
      }
      // Layout stocklayoutview produces ViewSelectStockItemBindingImpl, and stockviewactivity
      // below produces AddStockViewActivityItemBindingImpl. The class for each layout is fixed in
      // its case.
      case  LAYOUT_STOCKLAYOUTVIEW: {
        if ("layout/stocklayoutview_0".equals(tag)) {
          return new ViewSelectStockItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stocklayoutview is invalid. Received: " + tag);
      }
      case  LAYOUT_STOCKVIEWACTIVITY: {
        if ("layout/stockviewactivity_0".equals(tag)) {
          return new AddStockViewActivityItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stockviewactivity is invalid. Received: " + tag);
      }
      // This case holds 56, the highest number, and (56 - 1) / 50 is 1, which selects this method.
      case  LAYOUT_USERDASHBOARDMYSELFADAPTER: {
        if ("layout/userdashboardmyselfadapter_0".equals(tag)) {
          return new MySelfDashBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for userdashboardmyselfadapter is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends numbers 51 to 56 here, and each of them has a case above, so this
    // return is not reached from that method.
    return null;
  }

  /**
   * Resolves a single root view to its binding. It converts the layout id to an internal number,
   * and an id this mapper does not know yields null without reading the view. A known id requires
   * a non-null tag on the view, and the call then dispatches by block of fifty to the matching
   * switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so 0 means the layout is not one
    // of this mapper's 56.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only internal numbers 1 to 56 pass this check. Any other resource id skips the tag read and
    // returns null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once here and handed to the switch method, so that method never has to
      // check for null.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws a plain RuntimeException here instead of
      // returning null. This keeps it distinct from an unknown layout id, which returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the internal numbers into blocks of fifty. Numbers 1 to 50 give 0
      // and 51 to 56 give 1; for example, (27 - 1) / 50 = 0 and (53 - 1) / 50 = 1. Subtracting 1
      // first keeps 50 in block 0, since 50 / 50 alone would be 1. A result above 1 matches no
      // case and falls through to null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          // Block 0 covers internal numbers 1 to 50.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 covers internal numbers 51 to 56.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also the result for an unknown layout id, where localizedLayoutId is 0.
    return null;
  }

  /**
   * Overload for an array of root views. It checks its inputs in the same order as the single-view
   * overload but constructs no binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 means the layout is not in this mapper's
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a known layout, a null tag there throws the
      // same RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layout ids and for known ids whose first view carries a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string such as "layout/contact_row_0" to its R.layout id. A null
   * tag, or a string that is not one of the 56 keys, gives 0, so 0 serves as "not found" just as
   * it does for internal numbers.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return for null keeps the result at 0 and skips the map lookup, so
    // InnerLayoutIdLookup is not touched for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The 56-entry
    // map is therefore built on the first non-null call rather than when this mapper's class is
    // initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag that is not in the map
    // becomes 0 before unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable index to its name; for example, 3 gives "leadData". SparseArray.get
   * returns null for an index it does not hold, so any value outside 0 to 5 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first access to InnerBrLookup.sKeys runs its static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one new mapper from the data binding library's
   * baseAdapters package. Nothing is cached, so each call allocates both the list and the mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the library's mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable names keyed by index 0 to 5, and only convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 6 matches the six indices put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Index 0 holds "_all". Indices 1 to 5 hold the variable names in alphabetical order:
      // adapterData, dataViewDash, leadData, listdata and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapterData");
      sKeys.put(2, "dataViewDash");
      sKeys.put(3, "leadData");
      sKeys.put(4, "listdata");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId and built on the first access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 56 is the entry count, and HashMap rounds it up internally to the
     * next power of two, 64.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(56);

    static {
      // Each key is "layout/", then the layout name, then "_0", the same string that the layout's
      // switch case compares against. A tag accepted by getDataBinder therefore maps back to the
      // same layout here.
      sKeys.put("layout/activity_account_view_customeform_0", R.layout.activity_account_view_customeform);
      sKeys.put("layout/activity_add_reminder_0", R.layout.activity_add_reminder);
      sKeys.put("layout/activity_add_schedule_0", R.layout.activity_add_schedule);
      sKeys.put("layout/activity_convert_lead_0", R.layout.activity_convert_lead);
      sKeys.put("layout/activity_dash_board_my_self_details_0", R.layout.activity_dash_board_my_self_details);
      sKeys.put("layout/activity_diversion_0", R.layout.activity_diversion);
      sKeys.put("layout/activity_lead_0", R.layout.activity_lead);
      sKeys.put("layout/activity_lead_list_0", R.layout.activity_lead_list);
      sKeys.put("layout/activity_lead_list_new_0", R.layout.activity_lead_list_new);
      sKeys.put("layout/activity_lead_sub_0", R.layout.activity_lead_sub);
      sKeys.put("layout/activity_new_leads_0", R.layout.activity_new_leads);
      sKeys.put("layout/activity_schedule_route_account_view_0", R.layout.activity_schedule_route_account_view);
      sKeys.put("layout/activity_schedule_view_0", R.layout.activity_schedule_view);
      sKeys.put("layout/activity_search_schedule_0", R.layout.activity_search_schedule);
      sKeys.put("layout/activity_select_lead_categorization_0", R.layout.activity_select_lead_categorization);
      sKeys.put("layout/activity_stock_add_0", R.layout.activity_stock_add);
      sKeys.put("layout/activity_stock_details_view_0", R.layout.activity_stock_details_view);
      sKeys.put("layout/activity_user_dash_board_0", R.layout.activity_user_dash_board);
      sKeys.put("layout/activitylistadapter_account_0", R.layout.activitylistadapter_account);
      sKeys.put("layout/add_lead_bottomsheet_stage_update_fragment_0", R.layout.add_lead_bottomsheet_stage_update_fragment);
      sKeys.put("layout/addstockadapter_0", R.layout.addstockadapter);
      sKeys.put("layout/bottomsheet_stage_update_0", R.layout.bottomsheet_stage_update);
      sKeys.put("layout/bottomsheet_status_update_0", R.layout.bottomsheet_status_update);
      sKeys.put("layout/contact_row_0", R.layout.contact_row);
      sKeys.put("layout/example_dialog_0", R.layout.example_dialog);
      sKeys.put("layout/fragment_account_info_0", R.layout.fragment_account_info);
      sKeys.put("layout/fragment_actvity_log_0", R.layout.fragment_actvity_log);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_customer_account_schedule_0", R.layout.fragment_customer_account_schedule);
      sKeys.put("layout/fragment_diversion_form_0", R.layout.fragment_diversion_form);
      sKeys.put("layout/fragment_invoice_list_0", R.layout.fragment_invoice_list);
      sKeys.put("layout/fragment_lead_meeting_0", R.layout.fragment_lead_meeting);
      sKeys.put("layout/fragment_lead_notes_0", R.layout.fragment_lead_notes);
      sKeys.put("layout/fragment_notes_lead_0", R.layout.fragment_notes_lead);
      sKeys.put("layout/fragment_supplier_account_schedule_0", R.layout.fragment_supplier_account_schedule);
      sKeys.put("layout/fragment_supplier_list_diversion_0", R.layout.fragment_supplier_list_diversion);
      sKeys.put("layout/fragment_user_dash_board_0", R.layout.fragment_user_dash_board);
      sKeys.put("layout/fragment_user_dash_board_details_0", R.layout.fragment_user_dash_board_details);
      sKeys.put("layout/iteamnoteview_0", R.layout.iteamnoteview);
      sKeys.put("layout/item_network_state_0", R.layout.item_network_state);
      sKeys.put("layout/layout_collection_saleman_listadapter_0", R.layout.layout_collection_saleman_listadapter);
      sKeys.put("layout/leadlistnewadapter_0", R.layout.leadlistnewadapter);
      sKeys.put("layout/list_expense_0", R.layout.list_expense);
      sKeys.put("layout/logactvityview_0", R.layout.logactvityview);
      sKeys.put("layout/row_call_log_0", R.layout.row_call_log);
      sKeys.put("layout/row_customer_acount_type_item_0", R.layout.row_customer_acount_type_item);
      sKeys.put("layout/row_lead_notes_0", R.layout.row_lead_notes);
      sKeys.put("layout/row_lead_stage_0", R.layout.row_lead_stage);
      sKeys.put("layout/row_lead_status_0", R.layout.row_lead_status);
      sKeys.put("layout/row_lead_user_0", R.layout.row_lead_user);
      sKeys.put("layout/row_organization_item_0", R.layout.row_organization_item);
      sKeys.put("layout/row_route_item_0", R.layout.row_route_item);
      sKeys.put("layout/row_supplier_account_type_list_0", R.layout.row_supplier_account_type_list);
      sKeys.put("layout/stocklayoutview_0", R.layout.stocklayoutview);
      sKeys.put("layout/stockviewactivity_0", R.layout.stockviewactivity);
      // Last of the 56 keys, one per internal number. A layout added to the id table and to a
      // switch method also needs its tag here, or getLayoutId returns 0 for it.
      sKeys.put("layout/userdashboardmyselfadapter_0", R.layout.userdashboardmyselfadapter);
    }
  }
}
