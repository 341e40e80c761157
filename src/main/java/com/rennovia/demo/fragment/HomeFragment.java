/*
 * Builds the home screen: a greeting from the stored user name, a banner ViewPager advanced by a
 * timer, and three horizontal movie rows filled from the server. onCreateView reads the saved user
 * id and name, then fires three independent asynchronous allMovieListShow requests. Each callback
 * builds its own row's adapter once the body arrives. Only the latest-movies request shows the
 * blocking progress dialog, and its response also triggers the profile request that loads the
 * avatar. The banner timer lives from onCreateView until onDestroyView.
 */
package com.rennovia.demo.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennovia.demo.HUNotificationActivity;
import com.rennovia.demo.R;
import com.rennovia.demo.adapter.ImagePagerAdapter;
import com.rennovia.demo.adapter.MovieAdapter;
import com.rennovia.demo.adapter.MovieTrendingAdapter;
import com.rennovia.demo.array.MovieList;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.MovieModel;
import com.rennovia.demo.model.UserAccess;
import com.rennovia.demo.pref.HUObjectPref;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Read from preferences in onCreateView. GetProfileData sends userId, so it must be set before
     * that request starts.
     */
    String userId,userName;

    TextView userNameTxt;
    ImageView notification_img;
    CircleImageView profile_image_nav;
    RecyclerView latest_recyclerview, trending_recyclerview, collection_recyclerview;

    private MovieAdapter movieAdapter;
    private MovieTrendingAdapter movieTrendingAdapter;

    ProgressDialog pDialog;


    ImagePagerAdapter mViewPagerAdapter;
    ViewPager mViewPager;
    /**
     * Index of the next banner page to show. It is only touched on the main thread, through the
     * posted Update runnable.
     */
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 2500;

    int[] images = { R.drawable.bgg, R.drawable.bggg };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        userId = HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_ID,"");
        userName = HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_NAME,"");
        HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_SUBS_NAME,"");

        mViewPager = view.findViewById(R.id.viewPagerMain);

        latest_recyclerview = view.findViewById(R.id.latest_recyclerview);
        trending_recyclerview = view.findViewById(R.id.trending_recyclerview);
        collection_recyclerview = view.findViewById(R.id.collection_recyclerview);

        notification_img = view.findViewById(R.id.notification_img);
        userNameTxt = view.findViewById(R.id.userNameTxt);
        profile_image_nav = view.findViewById(R.id.profile_image_nav);

        // Greets by the first space-separated word only, e.g. a stored "first last" gives "Welcome
        // first".
        String userNameS = userName.split(" ")[0];
        userNameTxt.setText("Welcome "+userNameS);

        notification_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HUNotificationActivity.class);
                startActivity(intent);
            }
        });

        // The three requests run concurrently and can finish in any order. Each fills only its own
        // RecyclerView, so none depends on another.
        GetAllLatestMovie();
        GetAllTrendingMovie();
        GetAllCollectionMovie();


        mViewPagerAdapter = new ImagePagerAdapter(getActivity(), images);
        mViewPager.setAdapter(mViewPagerAdapter);

        // The Handler is created here on the main thread, so Update runs there even though the
        // Timer fires on its own background thread. The ViewPager may only be changed from the
        // main thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The post-increment shows the current index and then advances it. With the reset
                // at 4, successive ticks pass 0, 1, 2, 3 and then 0 again.
                if (currentPage == 4) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        // Fixed-delay schedule: the first post comes after DELAY_MS (1000 ms), then one every
        // PERIOD_MS (2500 ms).
        timer .schedule(new TimerTask() { // task to be scheduled
            @Override
            public void run() {
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view starts its own banner timer, so it stops with the view that started it.
        timer.cancel();
    }


    /**
     * Only this request shows the progress dialog, so the user waits on this row while the other
     * two fill in behind it.
     */
    private void GetAllLatestMovie() {
        showpDialog();
        APIService service = ApiClient.getApiService();
        Call<MovieList> latestMovieCall = service.allMovieListShow("dd","recent");
        Log.wtf("URL Called", "" + latestMovieCall.request().url());
        latestMovieCall.enqueue(new Callback<MovieList>() {
            @Override
            public void onResponse(Call<MovieList> call, Response<MovieList> response) {
                // Dismissed first on every path. The null-body branch then calls onFailure, which
                // dismisses again, and the isShowing check in hidepDialog makes that second call a
                // no-op.
                hidepDialog();
                // The profile request is chained here, so it starts only after this response
                // arrives, whether or not the body is null.
                GetProfileData();
                // A null body, as Retrofit gives for a non-success status, is routed into
                // onFailure so the user sees the same toast as for a network failure. The status
                // code survives only in the Throwable message.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                generateMovieList(response.body().getMovieListArrayList());
            }
            @Override
            public void onFailure(Call<MovieList> call, Throwable t) {
                hidepDialog();
                // The callback can arrive after the fragment has been detached, when getContext()
                // returns null and no Toast can be built.
                if (getContext() != null) {
                    Toast.makeText(getContext(),"Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the profile only to show the avatar. success must equal 1, and an empty image name
     * leaves profile_image_nav unchanged; errors are only logged.
     */
    private void GetProfileData() {
        APIService service = ApiClient.getApiService();
        Call<UserAccess> userCall = service.userProfileShow("device",userId);
        userCall.enqueue(new Callback<UserAccess>() {
            @Override
            public void onResponse(Call<UserAccess> call, Response<UserAccess> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Log.d("onResponse", ""+response.body().getMessage());
                if(response.body().getSuccess() == 1){
                    String myUserImg = response.body().getUserimg();
                    if (!myUserImg.isEmpty()){
                        // The server returns only a file name, which is appended to the image
                        // upload base path.
                        String realImgPath = "https://shortfilm.example/uploads/images/"+myUserImg;
                        // Picasso loads asynchronously and shows the users drawable if the
                        // download or decoding fails.
                        Picasso
                                .with(getContext())
                                .load(realImgPath)
                                .error(R.drawable.users)
                                .into(profile_image_nav);
                    }
                }
            }
            @Override
            public void onFailure(Call<UserAccess> call, Throwable t) {
                Log.d("onFailure",t.toString());
            }
        });
    }

    private void GetAllTrendingMovie() {

        APIService service = ApiClient.getApiService();
        // Same endpoint with "random". The rows differ only in this call value and in the adapter
        // and view they fill.
        Call<MovieList> trendingMovieCall = service.allMovieListShow("dd","random");
        Log.wtf("URL Called", "" + trendingMovieCall.request().url());
        trendingMovieCall.enqueue(new Callback<MovieList>() {
            @Override
            public void onResponse(Call<MovieList> call, Response<MovieList> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                generateMovieTrendingList(response.body().getMovieListArrayList());
            }
            @Override
            public void onFailure(Call<MovieList> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(),"Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void GetAllCollectionMovie() {

        APIService service = ApiClient.getApiService();
        // "all" fetches the collection row, which is displayed with MovieTrendingAdapter like the
        // trending row.
        Call<MovieList> collectionMovieCall = service.allMovieListShow("dd","all");
        Log.wtf("URL Called", "" + collectionMovieCall.request().url());
        collectionMovieCall.enqueue(new Callback<MovieList>() {
            @Override
            public void onResponse(Call<MovieList> call, Response<MovieList> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                generateMovieCollectionList(response.body().getMovieListArrayList());
            }
            @Override
            public void onFailure(Call<MovieList> call, Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(),"Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Retrofit on Android delivers callbacks on the main thread, so the views can be set directly
     * here. Each call replaces any previous adapter and horizontal LinearLayoutManager with fresh
     * ones.
     */
    private void generateMovieList(ArrayList<MovieModel> movieDataList) {
        latest_recyclerview.getContext();
        movieAdapter = new MovieAdapter(getContext(), movieDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        latest_recyclerview.setLayoutManager(layoutManager);
        latest_recyclerview.setAdapter(movieAdapter);
    }

    private void generateMovieTrendingList(ArrayList<MovieModel> movieDataList) {
        trending_recyclerview.getContext();
        movieTrendingAdapter = new MovieTrendingAdapter(getContext(), movieDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        trending_recyclerview.setLayoutManager(layoutManager);
        trending_recyclerview.setAdapter(movieTrendingAdapter);
    }

    private void generateMovieCollectionList(ArrayList<MovieModel> movieDataList) {
        collection_recyclerview.getContext();
        // This assigns the same movieTrendingAdapter field as the trending row, so the field holds
        // whichever of the two responses arrived last. Each RecyclerView still keeps its own
        // adapter.
        movieTrendingAdapter = new MovieTrendingAdapter(getContext(), movieDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        collection_recyclerview.setLayoutManager(layoutManager);
        collection_recyclerview.setAdapter(movieTrendingAdapter);
    }


    /**
     * Each call builds a new non-cancelable dialog and stores it in pDialog. hidepDialog needs
     * this to have run first, because it uses pDialog directly.
     */
    private void showpDialog() {
        pDialog = new ProgressDialog(getContext());
        pDialog.setIndeterminate(true);
        pDialog.setMessage("Please Wait..");
        pDialog.setCancelable(false);
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
