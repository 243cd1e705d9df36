/*
 * Supplies Glide's RequestManagerRetriever with ImageRequestManager instances instead of plain
 * RequestManagers. Each build call passes its Glide instance, lifecycle, tree node and context
 * straight to the subclass constructor.
 */
package a.e.a;

import android.content.Context;

import app.media.loader.glide.request.ImageRequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class ImageRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle,
                                         RequestManagerTreeNode treeNode, Context context) {
        return new ImageRequestManager(glide, lifecycle, treeNode, context);
    }

}
