package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.superproxy.R;
import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.ServerArrays;

import java.util.List;

import app.core.ActivityNavigator;

/**
 * The servers connected to before ("history_config"), one row each. Tapping a row picks that
 * server as a tap in the server list does.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pick calls go through this activity.
     */
    private final ServerActivity activity;
    private final List<ServerArrays> data;

    /**
     * The list is kept as given, not copied. After changing it, call a notify method or the rows
     * go stale.
     */
    public HistoryAdapter(ServerActivity activity, List<ServerArrays> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        // A bare holder with no cached views: every bind looks its views up again with
        // findViewById.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerArrays server = data.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.img_history_flag))
                .setImageBitmap(ActivityNavigator.loadBitmapFromAssets(server.getIcon() + ".png"));
        ((TextView) holder.itemView.findViewById(R.id.tv_history_name)).setText(server.getAlissServer());
        ((TextView) holder.itemView.findViewById(R.id.tv_history_city)).setText(server.getCityName());
        // Uses the same path as a tap in the server list, so both set pendingServer and post
        // message 3 in the same order.
        holder.itemView.setOnClickListener(v -> ServerListAdapter.pick(activity, server));
    }
}
