package com.fenratec.salestrendz.SalesManSchedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;

import java.util.List;

/**
 * Shows routes as rows with a single-choice checkbox. selectedRouteId holds the chosen route's
 * id, and -1 means nothing is chosen yet.
 */
public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.ViewHolder> {

    private List<RoutesModel.RoutesBean> routesBeanList;
    private String filters = "";
    private onClickRoute onClickRoute;
    private int selectedPosition = -1;
    private int selectedRouteId = -1;


    RouteAdapter(List<RoutesModel.RoutesBean> routesBeanList, RouteAdapter.onClickRoute onClickRoute) {
        this.routesBeanList = routesBeanList;
        this.onClickRoute = onClickRoute;
    }


    @NonNull
    @Override
    public RouteAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.roots_adapter, parent, false);
        return new RouteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RouteAdapter.ViewHolder holder, final int position) {

        // Binds the route name and a one-letter badge. A recycled holder keeps its old badge when
        // the name is null.
        RoutesModel.RoutesBean routesBean = routesBeanList.get(position);
        holder.txt_route_name.setText(routesBean.getRoute_name());

        if (routesBean.getRoute_name() != null) {
            // The badge is the first character of the name, so "North" gives "N".
            char route = routesBean.getRoute_name().charAt(0);
            holder.txtLetter.setText("" + route);
        }

        // A tap records the row's route id and rebinds every row, so the previously chosen row is
        // unchecked when it is bound again.
        holder.checkBoxSelecRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedRouteId = routesBean.getRoute_id();
                notifyDataSetChanged();
            }
        });
        // The callback fires every time the selected route's row is bound, not only when it is
        // tapped, with that row's current position.
        if (selectedRouteId == routesBean.getRoute_id()) {
            onClickRoute.onClickPosition(position);
            holder.checkBoxSelecRoute.setChecked(true);
        } else {
            holder.checkBoxSelecRoute.setChecked(false);

        }
    }

    @Override
    public int getItemCount() {
        return routesBeanList.size();
    }

    /**
     * Swaps in the given list as the backing list and redraws. The chosen route stays checked
     * wherever it is in the new list.
     */
    void setFilter(List<RoutesModel.RoutesBean> cartList) {
        routesBeanList = cartList;
        filters = "filter";
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the route that is selected.
     */
    public interface onClickRoute {
        void onClickPosition(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_route_name, txtLetter;
        CheckBox checkBoxSelecRoute;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_route_name = itemView.findViewById(R.id.txt_route_name);
            txtLetter = itemView.findViewById(R.id.txtLetter);


            checkBoxSelecRoute = itemView.findViewById(R.id.checkBoxSelectInvoice);
            // When a box is checked, every bean's isSelect is cleared first and then only this
            // row's bean is set. That way at most one route in the list is marked selected.
            checkBoxSelecRoute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedPosition = getAdapterPosition();
                        if (selectedPosition == getAdapterPosition()) {
                            checkBoxSelecRoute.setChecked(true);
                        } else
                            checkBoxSelecRoute.setChecked(false);

                        // only one route stays selected
                        for (int i = 0; i < routesBeanList.size(); i++) {
                            routesBeanList.get(i).setSelect(false);
                            checkBoxSelecRoute.setChecked(false);
                        }
                        checkBoxSelecRoute.setChecked(true);
                        routesBeanList.get(getAdapterPosition()).setSelect(isChecked);
                    }
                }
            });

        }
    }
}
