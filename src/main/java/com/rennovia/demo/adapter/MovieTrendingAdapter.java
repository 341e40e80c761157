/*
 * Binds MovieModel rows into the item_movie layout for the trending list. It uses the small
 * video_img image rather than the banner, and the launcher icon when loading fails. Tapping a row
 * routes by the stored subscription name: "NA" leads to the subscription screen, anything else to
 * movie detail with the id passed as "movieId". Both preference values are read again on every
 * bind into fields shared by all rows, so taps act on the latest bind's values. A null list counts
 * as empty.
 */
package com.rennovia.demo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.HUMovieDetailActivity;
import com.rennovia.demo.HUSubscriptionActivity;
import com.rennovia.demo.R;
import com.rennovia.demo.model.MovieModel;
import com.rennovia.demo.pref.HUObjectPref;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MovieTrendingAdapter extends RecyclerView.Adapter<MovieTrendingAdapter.AllMovieViewHolder> {


    /**
     * Shared by every row and rewritten on each bind, not captured per item.
     */
    String userId, subscriptionStatus;
    Intent intent;
    private ArrayList<MovieModel> dataList;
    private Context context;

    public MovieTrendingAdapter(Context context, ArrayList<MovieModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AllMovieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_movie, parent, false);
        return new AllMovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllMovieViewHolder holder, int position) {


        final String videoId = dataList.get(position).getVideo_id();
        final String videoName = dataList.get(position).getVideo_name();
        final String videoSmall = dataList.get(position).getVideo_img();
        final String videoDuration = dataList.get(position).getVideo_duration();

        String imgPath = "https://shortfilm.example/uploads/images/";

        // For example, a video_img of "t.png" loads the fixed prefix followed by "t.png".
        final String realImgPath = imgPath + videoSmall;


        userId = HUObjectPref.readString(context, HUObjectPref.KEY_USER_ID, "");

            subscriptionStatus = HUObjectPref.readString(context, HUObjectPref.KEY_USER_SUBS_NAME, "");


            holder.movie_name.setText(videoName);
            holder.movie_duration.setText(videoDuration);

            // Picasso loads asynchronously, and a failed load shows R.mipmap.ic_launcher in the
            // row.
            Picasso.with(context).load(realImgPath)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.imageViewMain);


        holder.horizontal_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact and case-sensitive, so "na" or an empty value still
                // opens the detail screen.
                if (subscriptionStatus.equals("NA")){

                    intent = new Intent(context, HUSubscriptionActivity.class);
                }else {
                    intent = new Intent(context, HUMovieDetailActivity.class);
                    // The detail screen receives the id under the key "movieId", the same key the
                    // other movie adapter uses.
                    intent.putExtra("movieId", videoId);
                }
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public ArrayList<MovieModel> getArrayListAllMovie() {
        return dataList;
    }

    class AllMovieViewHolder extends RecyclerView.ViewHolder {
        TextView movie_name, movie_duration;
        ImageView imageViewMain;
        LinearLayout horizontal_ll;

        AllMovieViewHolder(View itemView) {
            super(itemView);

            horizontal_ll = itemView.findViewById(R.id.horizontal_ll);
            imageViewMain = itemView.findViewById(R.id.imageViewMain);
            movie_name = itemView.findViewById(R.id.movie_name);
            movie_duration = itemView.findViewById(R.id.movie_duration);
        }
    }

}
