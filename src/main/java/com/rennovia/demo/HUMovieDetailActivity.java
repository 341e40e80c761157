/*
 * Shows one movie's details plus a horizontal row of recommended movies. onCreate reads the movie
 * id from the launching intent's "movieId" extra and then starts two independent asynchronous
 * Retrofit requests. One fills the banner, name and duration, and the other builds the
 * recommendation list. The callbacks touch separate views, so they can finish in either order. A
 * non-cancelable progress dialog covers only the detail request, and both navigation actions open
 * another screen and finish this one.
 */
package com.rennovia.demo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.adapter.MovieTrendingAdapter;
import com.rennovia.demo.array.MovieList;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.MovieModel;
import com.rennovia.demo.pref.HUObjectPref;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HUMovieDetailActivity extends AppCompatActivity {

    /**
     * VideoId is sent as the detail request's id; getStringExtra gives null when the extra is
     * absent.
     */
    String VideoId, userId;
    RecyclerView recom_recyclerview;
    TextView screen_name, movieDescription, movieName, movieDuration;
    ImageView toolbar_nav_back,imgBanner;
    LinearLayout llPlay;
    TextView viewAllTxt;
    ProgressDialog pDialog;
    MovieTrendingAdapter movieTrendingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_humovie_detail);

        // Views are bound before either request starts, because both callbacks write into these
        // fields.
        initiateAll();
        VideoId = getIntent().getStringExtra("movieId");
        userId = HUObjectPref.readString(getApplicationContext(), HUObjectPref.KEY_USER_ID, "");
        getSpecificMovieData();
        GetAllRecommendationMovie();
        screen_name.setText("");

        toolbar_nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back opens the dashboard as a new activity and finishes this one, instead of
                // returning to whichever screen launched the detail view.
                startActivity(new Intent(HUMovieDetailActivity.this, SFDashboardActivity.class));
                finish();
            }
        });

        viewAllTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HUMovieDetailActivity.this, HUViewAllMovieActivity.class));
                finish();
            }
        });
    }

    /**
     * Fetches a movie list with fixed request arguments and hands its array to
     * generateMovieRecommendationList; on any failure it only shows a toast and leaves the row
     * empty.
     */
    private void GetAllRecommendationMovie() {

        Call<MovieList> call = ApiClient.getApiService().allMovieListShow("dd", "random");
        // call.request() builds the request without sending it, so the URL can be logged before
        // enqueue.
        Log.wtf("URL Called", call.request().url() + "");
        call.enqueue(new Callback<MovieList>() {
            @Override
            public void onResponse(Call<MovieList> call, Response<MovieList> response) {
                // A response with no parsed body, such as one with an error status, is routed into
                // onFailure with its HTTP code, so both cases share the same toast.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                generateMovieRecommendationList(response.body().getMovieListArrayList());
            }

            @Override
            public void onFailure(Call<MovieList> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new adapter on each call and attaches a horizontal, non-reversed
     * LinearLayoutManager, which gives a single scrolling row.
     */
    private void generateMovieRecommendationList(ArrayList<MovieModel> movieDataList) {
        recom_recyclerview.getContext();

        movieTrendingAdapter = new MovieTrendingAdapter(HUMovieDetailActivity.this,movieDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recom_recyclerview.setLayoutManager(layoutManager);
        recom_recyclerview.setAdapter(movieTrendingAdapter);
    }

    private void initiateAll() {
        imgBanner=findViewById(R.id.imgBanner);
        llPlay=findViewById(R.id.llPlay);
        movieName=findViewById(R.id.movieName);
        movieDuration=findViewById(R.id.movieDuration);
        movieDescription = findViewById(R.id.movieDescription);
        toolbar_nav_back = findViewById(R.id.toolbar_nav_back);
        screen_name=findViewById(R.id.screen_name);
        recom_recyclerview = findViewById(R.id.recom_recyclerview);
        viewAllTxt=findViewById(R.id.viewAllTxt);
    }


    /**
     * Loads one movie by VideoId. When success equals 1, it fills the banner, name and duration.
     * Any other value only closes the dialog and leaves the views unchanged.
     */
    private void getSpecificMovieData() {
        showpDialog();
        APIService service = ApiClient.getApiService();
        Call<MovieModel> userCall = service.fullMovieShow("device", VideoId);
        userCall.enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().getSuccess() == 1) {
                    hidepDialog();
                    String videoBanner = response.body().getVideo_banner();
                    String videoName = response.body().getVideo_name();
                    String videoDuration = response.body().getVideo_duration();

                    // The body carries only the banner file name, which is appended to a fixed
                    // image base path; Picasso shows the launcher icon if the load fails.
                    String realImgPath = "https://cdn.example/uploads/images/" + videoBanner;
                    Picasso.with(getApplicationContext())
                            .load(realImgPath)
                            .error(R.mipmap.ic_launcher)
                            .into(imgBanner);

                    movieName.setText(videoName);
                    movieDuration.setText("Duration: " + videoDuration);

                } else {
                    hidepDialog();
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                // Transport errors and null bodies both arrive here, so a failed request does not
                // leave the non-cancelable dialog on screen.
                hidepDialog();
                // Log error here since request failed
                Log.d("onFailure", t.toString());
            }
        });
    }

    /**
     * Creates a fresh indeterminate dialog on each call; because the user cannot cancel it, every
     * exit from the detail request calls hidepDialog.
     */
    private void showpDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Please Wait..");
        pDialog.setCancelable(false);

        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Requires showpDialog to have run first, because pDialog is read without a null check; the
     * isShowing test makes a repeated call harmless.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

}
