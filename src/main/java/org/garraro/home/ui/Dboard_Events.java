/*
 * Shows community events as a horizontal RecyclerView of cards with title, time span, day and
 * month. init wires an adapter over the shared events field. loadEvents then fetches the list over
 * HTTP, replaces that field through J_Events and tells the adapter to redraw. Both the adapter
 * count and each holder read the field directly, so swapping the list reference is enough for the
 * next layout pass.
 */
package org.garraro.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peasx.app.droidglobal.http.connect.HttpGet;

import java.util.ArrayList;

import org.garraro.R;
import org.garraro.events.db.J_Events;
import org.garraro.models.Events;
import org.garraro.utils.DateTimes;

public class Dboard_Events extends Fragment {
    View root;
    RecyclerView rec_list;
    /**
     * Starts empty, so the adapter reports zero items until the response arrives.
     */
    ArrayList<Events> events = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.main_page_events, container, false);
            init();
        }
        return root;
    }

    private void init() {
        rec_list = root.findViewById(R.id.rec_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rec_list.setLayoutManager(linearLayoutManager);
        rec_list.setAdapter(new DataLoader());
        loadEvents();
    }

    class DataLoader extends RecyclerView.Adapter<IView> {
        @NonNull
        @Override
        public IView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.li_events,
                            parent, false);

            return new IView(view);
        }

        @Override
        public void onBindViewHolder(@NonNull IView holder, int position) {
            // The holder looks up its own item, so the position argument is not passed on.
            holder.showData();
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }

    class IView extends RecyclerView.ViewHolder {
        ImageView img_background;
        TextView l_date, l_month, l_time, l_headline;

        public IView(@NonNull View itemView) {
            super(itemView);
            img_background = itemView.findViewById(R.id.img_background);
            l_headline = itemView.findViewById(R.id.l_headline);
            l_date = itemView.findViewById(R.id.l_date);
            l_month = itemView.findViewById(R.id.l_month);
            l_time = itemView.findViewById(R.id.l_time);

        }

        private void showData() {
            Events event = events.get(getAdapterPosition());
            l_headline.setText(event.getTitle());
            l_time.setText(event.getTimeFromTo());
            // The same long date is formatted twice, once with pattern dd for the day and once
            // with MMM for the month.
            l_date.setText(new DateTimes().getStringDate(event.getLongDate(), "dd"));
            l_month.setText(new DateTimes().getStringDate(event.getLongDate(), "MMM"));
        }


    }

    private void loadEvents() {
        new HttpGet(getActivity())
                .setUrl("http://community-portal.example/?url=event/event_list_api/1")
                .getResponse(json -> {
                    // When success is not positive, J_Events returns an empty list, which clears
                    // any events shown before.
                    events = new J_Events().getEvents(json);
                    // This call is needed because the adapter keeps no copy of the list; without
                    // it the RecyclerView keeps the old item count.
                    rec_list.getAdapter().notifyDataSetChanged();

                });
    }
}
