/*
 * Turns a collection of comments into a RendererAdapter drawn by one injected CommentRenderer. The
 * builder is made once in the constructor with that renderer as its only prototype, and every
 * adapter this factory returns reuses it over the collection given to getCommentRendererAdapter.
 */
package com.beltetec.reader.ui.renderer.comment.book;

import android.view.LayoutInflater;

import com.pedrogomez.renderers.AdapteeCollection;
import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;
import com.beltetec.reader.domain.comment.Comment;

import java.util.Collections;

import javax.inject.Inject;

/**
 * Builds list adapters that draw every Comment with CommentRenderer.
 */
public class CommentRendererAdapterFactory {
    private final RendererBuilder<Comment> rendererBuilder;
    private final LayoutInflater layoutInflater;

    @Inject
    public CommentRendererAdapterFactory(CommentRenderer renderer, LayoutInflater layoutInflater) {
        this.rendererBuilder = new RendererBuilder<Comment>(Collections.<Renderer<Comment>>singletonList(renderer)) {
            @Override
            protected Class getPrototypeClass(Comment content) {
                // Returns the one prototype's class whatever the comment holds, so a renderer of
                // another class added to the list would never be picked.
                return CommentRenderer.class;
            }
        };
        this.layoutInflater = layoutInflater;
    }

    public RendererAdapter<Comment> getCommentRendererAdapter(AdapteeCollection<Comment> comments) {
        return new RendererAdapter<Comment>(layoutInflater, rendererBuilder, comments);
    }
}
