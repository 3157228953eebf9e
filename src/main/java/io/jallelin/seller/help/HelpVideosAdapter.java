package io.jallelin.seller.help;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import io.jallelin.seller.R;

import java.util.List;

/**
 * Binds each HelpVideoInfo to a row with a title, a "Length:" line and an embedded YouTube player.
 * The list is held by reference, so the owner must call a notify method after changing it.
 */
public class HelpVideosAdapter extends RecyclerView.Adapter<HelpVideosAdapter.ViewHolder> {


    Context context;

    private List<HelpVideoInfo> helpVideoInfoList;

    public HelpVideosAdapter(Context context, List<HelpVideoInfo> helpVideoInfoList) {
        this.context = context;
        this.helpVideoInfoList = helpVideoInfoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_help_videos_single_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HelpVideoInfo videoInfo = helpVideoInfoList.get(position);
        // A row's player is initialized once, with one listener that cues the video of the item the
        // row shows now; a recycled row keeps them, and only cues its new item's video. The video
        // is cued only after the player reports ready, while the title and length below are set
        // right away.
        holder.videoInfo = videoInfo;
        if (holder.readyListener != null) {
            holder.readyListener.onReady();
        } else {
            holder.ytPlayer.initialize(initializedYouTubePlayer -> {
                AbstractYouTubePlayerListener abstractYouTubePlayerListener = new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        try {
                            String ytId = holder.videoInfo.getMedia();
                            // getMedia() is read as a link holding "?v=", so "…watch?v=abc" yields
                            // "abc" and anything after the id is kept. Without "?v=", indexOf returns
                            // -1 and the id starts at index 2. TextUtils.isEmpty also treats null as
                            // empty.
                            if (!TextUtils.isEmpty(ytId)) {
                                // the video id follows the "?v=" query parameter
                                ytId = ytId.substring(ytId.indexOf("?v=") + 3, ytId.length());
                                // Loads the video at 0 seconds without starting playback.
                                initializedYouTubePlayer.cueVideo(ytId, 0);
                            }else{
                                Toast.makeText(context, context.getString(R.string.whoops_something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                holder.readyListener = abstractYouTubePlayerListener;
                initializedYouTubePlayer.addListener(abstractYouTubePlayerListener);
            }, true);
        }
        holder.tvVideoTitle.setText(videoInfo.getTitle());
        // For example, a duration of "4:10" shows as "Length: 4:10".
        holder.tvVideoDuration.setText(String.format("Length: %s", videoInfo.getDuration()));
    }

    @Override
    public int getItemCount() {
        return helpVideoInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvVideoTitle, tvVideoDuration;
        YouTubePlayerView ytPlayer;
        // The item the row shows now, and the one listener its player was given.
        HelpVideoInfo videoInfo;
        AbstractYouTubePlayerListener readyListener;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvVideoDuration = itemView.findViewById(R.id.tvVideoDuration);
            ytPlayer = itemView.findViewById(R.id.ytPlayer);
        }
    }

}
