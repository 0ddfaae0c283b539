package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.superproxy.R;
import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.DataParent;
import com.code.superproxy.entity.Message;
import com.code.superproxy.entity.ServerArrays;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ads.AdScene;
import app.core.ActivityNavigator;
import app.core.AppState;

/**
 * The server list, grouped by country: an optional header view first, then one row per
 * DataParent. Type 0 is a country with its servers, type 1 the slot of the HOME inset ad. Tapping a
 * server makes it the activity's pendingServer and posts message 3.
 */
public final class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so it cannot clash with the item types 0 and 1 that the rows use.
     */
    private static final int TYPE_HEADER = -1;

    private final ServerActivity activity;
    private final List<DataParent> data;
    private View headerView;

    public ServerListAdapter(ServerActivity activity, List<DataParent> data) {
        this.activity = activity;
        this.data = data;
    }

    /** Shown above the rows; the rows move down by one. */
    public void addHeaderView(View view) {
        // RecyclerView children need RecyclerView.LayoutParams. A view without params is given
        // full width and content height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerView = view;
        // Every row position moves by one, so the whole set is redrawn.
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 5 countries plus a header give 6 items.
        return data.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Positions are offset by the header. With a header, position 1 is data[0].
        return data.get(position - headerCount()).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == TYPE_HEADER) {
            // There is a single header position, so one holder wraps this view.
            view = headerView;
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.item_server_ad, parent, false);
        } else {
            // Any type other than -1 and 1 gets the country layout.
            view = inflater.inflate(R.layout.item_server_group, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }
        if (type == 1) {
            // Does nothing when no HOME ad is loaded or one is already shown on this screen.
            activity.showInsetAd(AdScene.HOME, (ViewGroup) holder.itemView, 2);
            return;
        }
        // Steps back past the header, as getItemViewType does.
        DataParent parent = data.get(position - headerCount());
        List<ServerArrays> servers = parent.getServerArraysArrayList();
        ImageView flag = holder.itemView.findViewById(R.id.img_country_flag);
        TextView country = holder.itemView.findViewById(R.id.tv_country);
        // The group title uses the first server's flag and name. A null or empty group falls back
        // to the country name with no flag.
        if (servers != null && !servers.isEmpty()) {
            flag.setImageBitmap(ActivityNavigator.loadBitmapFromAssets(servers.get(0).getIcon() + ".png"));
            country.setText(servers.get(0).getAlissServer());
        } else {
            flag.setImageBitmap(null);
            country.setText(parent.getCountry());
        }
        LinearLayout list = holder.itemView.findViewById(R.id.ll_servers);
        // Holders are recycled, so the old server rows are cleared before new ones are added.
        list.removeAllViews();
        // A null list leaves the group with only its title. An empty list gives the same result
        // through the loop.
        if (servers == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (ServerArrays server : servers) {
            // The mark is "selected" only for the connected server and orange for all the others.
            View row = inflater.inflate(R.layout.item_server, list, false);
            ((TextView) row.findViewById(R.id.tv_server_name)).setText(server.getCityName());
            ((TextView) row.findViewById(R.id.tv_server_ping)).setText(server.getPing() + "ms");
            ((ImageView) row.findViewById(R.id.img_server_selected)).setImageResource(
                    isConnected(activity, server) ? R.mipmap.selected : R.mipmap.selected_orange);
            row.setOnClickListener(v -> pick(activity, server));
            list.addView(row);
        }
    }

    /** The server the main screen is connected to, as refreshCurrentServer marks the header. */
    static boolean isConnected(ServerActivity activity, ServerArrays server) {
        // All three must hold: there is an initial server, the address matches it, and
        // connectState is 2.
        return activity.initialServer != null
                && server.getServerAddress().equals(activity.initialServer.getServerAddress())
                && AppState.AppStateHolder.instance.connectState == 2;
    }

    /**
     * This does not switch servers. The listener for message 3 reads pendingServer, so the field
     * must be set before the post.
     */
    static void pick(ServerActivity activity, ServerArrays server) {
        activity.pendingServer = server;
        Message message = new Message();
        message.setMessage(3);
        EventBus.getDefault().post(message);
    }
}
