package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.bean.ResultCityData;

/**
 * Rows of the weather city search: each found city's name and a button that picks it
 * (CityClickListener).
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityHolder> {

    /**
     * The screen the rows belong to; a picked city is handed back to it.
     */
    public interface OnButtonClickListener {
    }

    public final CityPageLoader cityPageLoader;
    public final OnButtonClickListener viewContext;

    public CityAdapter(CityPageLoader cityPageLoader, OnButtonClickListener viewContext) {
        this.cityPageLoader = cityPageLoader;
        this.viewContext = viewContext;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        // A row whose tile is still loading stays empty until the loader reports it.
        ResultCityData.DataBean city = cityPageLoader.getItem(position);
        holder.name.setText(city == null ? "" : city.getCityzh());
        holder.pick.setOnClickListener(city == null ? null : new CityClickListener(this, city));
    }

    @Override
    public int getItemCount() {
        return cityPageLoader.getItemCount();
    }

    public static class CityHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View pick;

        public CityHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.city_name);
            pick = itemView.findViewById(R.id.city_pick);
        }
    }
}
