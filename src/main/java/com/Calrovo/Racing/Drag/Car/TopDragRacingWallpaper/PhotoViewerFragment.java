/*
 * newInstance puts the path, title, caption and caption visibility into the arguments bundle, and
 * the cache into a field. onCreateView reads those arguments and shows a cached photo at once or
 * leaves a PhotoViewTagCallback to apply it later. It also sets the caption box's texts, gradient
 * background and visibility. setCaptionsVisible writes the visibility back into the arguments, so
 * a view made later starts in the latest state.
 */
package com.Calrovo.Racing.Drag.Car.TopDragRacingWallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One photo page: the photo, and over it a caption box with the title and the caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private View captionBox;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsVisible, ImageCache cache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache lives outside the bundle, so a fragment rebuilt from its arguments has none;
        // onCreateView then falls back to the app-wide cache.
        fragment.imageCache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        String path = args.getString(ARG_PATH);
        PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
        // The callbacks apply the photo only while the view is still tagged with its path.
        photo.setTag(path);
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        BitmapDrawable cached = imageCache.getDrawable(path, new PhotoViewTagCallback(photo, path));
        if (cached != null) {
            photo.setImageDrawable(cached);
            // On a hit no load is queued; the tag is cleared because the photo is already in
            // place.
            photo.setTag(null);
        }
        // Long-pressing the photo opens a context menu.
        registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionBox = view.findViewById(R.id.caption_box);
        captionBox.setBackground(GradientDrawables.getGradientDrawable());
        captionBox.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Shows or hides the caption box; hiding with animate fades it out first. A call before the
     * view exists holds for when it is made.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionBox == null) {
            return;
        }
        // Stops any fade still running before the new state is applied.
        captionBox.clearAnimation();
        // Only hiding can animate; showing, or hiding without animate, changes the visibility at
        // once.
        if (!visible && animate) {
            Animation fadeOut = new AlphaAnimation(1f, 0f);
            // A 300 ms fade from full to no opacity; HideOnAnimationEnd, given the box, listens
            // for its end.
            fadeOut.setDuration(300);
            fadeOut.setAnimationListener(new HideOnAnimationEnd(captionBox));
            captionBox.startAnimation(fadeOut);
        } else {
            captionBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
