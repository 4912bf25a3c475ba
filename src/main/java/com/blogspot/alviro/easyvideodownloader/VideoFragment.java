/*
 * Builds the Video page in code: one recylerview_map_adapter entry per item in the app's external
 * Downloads folder, carrying its path, name and modified time. The entries are shown through
 * recylerview_adapter in a vertical RecyclerView that has no layout file or id.
 */
package com.blogspot.alviro.easyvideodownloader;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

/** The "Video" page of tab: a card for each entry of the saved-files folder. */
public class VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<recylerview_map_adapter> list = new ArrayList<>();
        File folder = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A null folder, when external storage is unavailable, or a null listing, on an I/O error,
        // leaves the list empty; entries keep listFiles' order, which is unspecified.
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(new recylerview_map_adapter(file.getPath(), file.getName(), file.lastModified()));
            }
        }
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new recylerview_adapter(getActivity(), list));
        return recyclerView;
    }
}
