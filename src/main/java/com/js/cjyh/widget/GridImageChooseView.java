/*
 * initMediaChooseAdapter must run first: it stores the host activity, used for the picker, the
 * content resolver and Glide, and installs a four-column adapter over the selected list. The host
 * forwards onActivityResult, and each accepted uri is copied by copyToCache and appended as a
 * LocalMedia, up to MAX of 9. getSelectedMedia hands out the list the adapter reads.
 */
package com.js.cjyh.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.js.cjyh.R;
import com.js.cjyh.glide.GlideUtil;
import com.js.cjyh.util.DensityUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the photos or video chosen for a post, with an add cell that opens the system picker.
 * The host activity passes its onActivityResult on; each picked file is copied into the cache so
 * that it can be uploaded from its path, in the order picked.
 */
public class GridImageChooseView extends RecyclerView {
    /**
     * Request code that the host must forward unchanged; onActivityResult ignores any other code.
     */
    public static final int REQUEST_CHOOSE = 0x1c8;
    private static final int MAX = 9;
    private final List<LocalMedia> selected = new ArrayList<>();
    private Activity activity;

    public GridImageChooseView(Context context) {
        super(context);
    }

    public GridImageChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMediaChooseAdapter(Activity activity) {
        this.activity = activity;
        setLayoutManager(new GridLayoutManager(activity, 4));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // View type 0 is a chosen item, 1 the add cell that follows them.
                return position < selected.size() ? 0 : 1;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                if (viewType == 0) {
                    ImageView image = new ImageView(parent.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view = image;
                } else {
                    TextView add = new TextView(parent.getContext());
                    add.setText("添加");
                    add.setGravity(Gravity.CENTER);
                    add.setBackgroundResource(R.color.line_color);
                    // The add cell gets its listener at creation because onBindViewHolder does
                    // nothing for it.
                    add.setOnClickListener(v -> choose());
                    view = add;
                }
                // Every cell is a fixed 80dp square, whatever the column width.
                int size = DensityUtil.dip2px(parent.getContext(), 80);
                view.setLayoutParams(new LayoutParams(size, size));
                return new ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position < selected.size()) {
                    GlideUtil.loadImage(activity, selected.get(position).getPath(), (ImageView) holder.itemView);
                }
            }

            @Override
            public int getItemCount() {
                // One extra add cell while below MAX; at MAX it disappears, e.g. 3 items give 4
                // cells, 9 items give 9.
                return selected.size() < MAX ? selected.size() + 1 : MAX;
            }
        });
    }

    private void choose() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, REQUEST_CHOOSE);
    }

    /** Adds the files the picker returned. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE || resultCode != Activity.RESULT_OK || data == null) return;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        // A multiple pick arrives as ClipData. A single pick may arrive only as getData, which is
        // read only when there is no ClipData.
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        if (clip == null && data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            // Uris past the ninth item are dropped, e.g. with 7 chosen and 4 picked, only the
            // first 2 picked are kept.
            if (selected.size() == MAX) break;
            String mime = activity.getContentResolver().getType(uri);
            // When the resolver gives no MIME type, a uri ending in .mp4, .3gp or .mov (any case)
            // counts as video.
            boolean video = mime != null ? mime.startsWith("video") : String.valueOf(uri).matches("(?i).*\\.(mp4|3gp|mov)$");
            File file = copyToCache(activity, uri);
            // An unreadable uri is skipped without ending the rest of the batch.
            if (file == null) continue;
            selected.add(new LocalMedia(file.getPath(), video ? PictureMimeType.TYPE_VIDEO : PictureMimeType.TYPE_IMAGE));
        }
        // Full refresh, since both the items and the add cell may change.
        getAdapter().notifyDataSetChanged();
    }

    /** Copies the picked file into the cache so that it can be uploaded from its path; null when it can't be read. */
    public static File copyToCache(Activity activity, Uri uri) {
        // nanoTime keeps copies of the same uri apart. A null last path segment ends up as the
        // text "null" in the name.
        File file = new File(activity.getCacheDir(), "pick_" + System.nanoTime() + "_" + uri.getLastPathSegment());
        try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies 8 KB at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            // Any failure, including a null stream from openInputStream, returns null; bytes
            // already written stay in the cache file.
            return null;
        }
        return file;
    }

    public List<LocalMedia> getSelectedMedia() {
        return selected;
    }
}
