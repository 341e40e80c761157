/*
 * Fills the search tab's recent searches: on each view creation it reads the stored user id, asks
 * the server for that user's searches through Retrofit, and binds the answer to a horizontal list.
 * The request is asynchronous, so the list has no adapter until the answer arrives, and a missing
 * body or a transport error ends in the same toast instead. The view lookup must run before the
 * request, because the callback writes to recent_search_recyclerview.
 */
package com.rennovia.demo.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennovia.demo.R;
import com.rennovia.demo.adapter.RecentSearchAdapter;
import com.rennovia.demo.array.RecentSearchList;
import com.rennovia.demo.connect.APIService;
import com.rennovia.demo.connect.ApiClient;
import com.rennovia.demo.model.RecentSearchModel;
import com.rennovia.demo.pref.HUObjectPref;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The search tab: the stored user's recent searches from the server, as chips.
 */
public class SearchFragment extends Fragment {

    /**
     * Read again in each onCreateView; it falls back to an empty string when no user has been
     * stored, and that value is sent as it is.
     */
    String userId;
    RecyclerView recent_search_recyclerview;

    private RecentSearchAdapter recentSearchAdapter;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initiateAll(view);

        userId = HUObjectPref.readString(getContext(), HUObjectPref.KEY_USER_ID, "");
        GetAllRecentSearch();

        return view;
    }

    private void GetAllRecentSearch() {
        APIService service = ApiClient.getApiService();
        Call<RecentSearchList> recentSearchCall = service.allRecentSearchListShow(userId);
        // Logs the resolved URL, the base from api.url plus the endpoint path, before the call is
        // queued.
        Log.d("URL Called", "" + recentSearchCall.request().url());
        recentSearchCall.enqueue(new Callback<RecentSearchList>() {
            @Override
            public void onResponse(Call<RecentSearchList> call, Response<RecentSearchList> response) {
                // A non-2xx answer, such as the tests' 404, leaves body() null in Retrofit;
                // passing it to onFailure gives both kinds of error one toast path.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                generateRecentSearchList(response.body().getRecentSearchListArrayList());
            }

            @Override
            public void onFailure(Call<RecentSearchList> call, Throwable t) {
                // The answer can arrive after the fragment has been detached, when getContext() is
                // null; the toast is skipped then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void generateRecentSearchList(ArrayList<RecentSearchModel> recentSearchDataList) {
        // A new adapter and layout manager are made for each answer, so a repeated call replaces
        // the chips rather than adding to them.
        recentSearchAdapter = new RecentSearchAdapter(getContext(), recentSearchDataList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recent_search_recyclerview.setLayoutManager(layoutManager);
        recent_search_recyclerview.setAdapter(recentSearchAdapter);
    }

    private void initiateAll(View view) {
        recent_search_recyclerview = view.findViewById(R.id.recent_search_recyclerview);
    }
}
