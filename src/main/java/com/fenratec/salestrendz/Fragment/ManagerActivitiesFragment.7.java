package com.fenratec.salestrendz.Fragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.ActivityModel;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FeedBackModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.Model_Brochure;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitModel;
import java.util.ArrayList;

public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {

    /**
     * Holds the row views for each child layout so they can be looked up once per inflated row.
     */
    private class ViewHolder {
        TextView txt_order_name, txt_order_qty, txt_order_status;
        ImageButton iv_verify;
        ImageView iv_more;
        LinearLayout ll_order, ll_row_stock, ll_visit, llRowCollection,colapseView;
        TextView txt_orderby, txt_date, txt_line, txt_subtitle, txt_type;
        CardView cardnextvisittime;
        TextView txt_custname, txt_assign_supplier;
        TextView txt_for;
        TextView txt_comment;
        TextView visit_tv_durationtime, tv_durationtime, tv_nextvisitTime, tv_durationtimediffent, tv_readmore, tv_dtitle;
        RecyclerView visit_recycleview_display;
        ReadMoreTextView txt_readMore;
        ImageView img_open, img_close, iv_live_image, img_questionmark;
        FrameLayout frameDurationdiffernt;
        TextView txtOrderSupplyQty;
        CheckBox ck1;
        RelativeLayout rl, linear_description;
        TextView text_description,apkName;
        RecyclerView recycler_visitDetails;
    }

    /**
     * Groups are ActivityModel entries keyed by date; children are that date's mixed activity
     * models, each shown with its own row type.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {
        private ArrayList<ActivityModel> models;
        private LayoutInflater infalInflater;
        /**
         * Type ids are not contiguous (10 is unused), so they cannot be read as a count of row
         * types.
         */
        private static final int TYPE_ORDER_ITEM = 0;
        private static final int TYPE_VISIT_ITEM = 2;
        private static final int TYPE_COLLECTION_ITEM = 4;

        private static final int TYPE_STOCK_ITEM = 1;
        private static final int TYPE_RETURN_ITEM = 3;
        private static final int TYPE_SUPPLIED_ITEM = 5;
        private static final int TYPE_FEEDBACK_ITEM = 6;
        private static final int TYPE_FREESAMPLE_ITEM = 7;
        private static final int TYPE_LIVE_IMAGE_ITEM = 8;
        private static final int TYPE_COMMENT_ITEM = 9;
        private static final int TYPE_REMOTE_ITEM = 11;


        public ExpandableListAdapter(Context context, ArrayList<ActivityModel> models) {
            // The list is kept by reference, so group and child counts always read its current
            // contents.
            this.models = models;
            infalInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            return models.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group's getLists() must be non-null; an empty list gives a header with no rows.
            return models.get(groupPosition).getLists().size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return models.get(groupPosition).getDate();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return models.get(groupPosition).getLists().get(childPosition);
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The first matching instanceof wins, so a new model type must get its own branch
            // here. Any child matching none of these, including null, is treated as a return item
            // (3).
            if (getChild(groupPosition, childPosition) instanceof OrderModel) {
                return TYPE_ORDER_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof VisitModel) {
                return TYPE_VISIT_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof RemoteVisitModel) {
                return TYPE_REMOTE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof StockModel) {
                return TYPE_STOCK_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof CollectionModel) {
                return TYPE_COLLECTION_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof SuppliedModel) {
                return TYPE_SUPPLIED_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof FeedBackModel) {
                return TYPE_FEEDBACK_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof FreeSampleModel) {
                return TYPE_FREESAMPLE_ITEM;
            } else if (getChild(groupPosition, childPosition) instanceof LiveImageModel) {
                return TYPE_LIVE_IMAGE_ITEM;
            }else if(getChild(groupPosition,childPosition) instanceof CommentModel){
                return TYPE_COMMENT_ITEM;
            }

            return TYPE_RETURN_ITEM;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
            // Header text is the group's date string.
            String text = getGroup(groupPosition);
            if (convertView == null) {
                convertView = infalInflater.inflate(R.layout.listivew_header_row, parent, false);

                // keep every date group expanded
                ExpandableListView elv = (ExpandableListView) parent;
                for (int i = 0; i < models.size(); i++) {
                    elv.expandGroup(i);
                }
            }
            ((TextView) convertView.findViewById(R.id.text1)).setText(text);
            // Setting even a null listener makes the header clickable, so it takes the tap and the
            // list cannot collapse the group.
            convertView.setOnClickListener(null);

            return convertView;
        }

    }


    @Override
    public void onclickPos(Model_Brochure modelData) {

    }
}
