/*
 * Cleanup after a folder-close animation. It tells the owning CellLayout that the folder animation
 * is done, removes the launcher's folderIconView from the drag layer and makes the folder icon
 * visible again.
 */
package com.s8.s8launcher.galaxys88;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FolderCloseListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    final ViewGroup container;
    final FolderIcon folderIcon;

    FolderCloseListener(Launcher launcher, ViewGroup container, FolderIcon folderIcon) {
        this.launcher = launcher;
        this.container = container;
        this.folderIcon = folderIcon;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // With a null container every step is skipped, including removing the drag-layer view and
        // restoring the icon.
        if (this.container != null) {
            if (container instanceof CellLayout) {
                ((CellLayout) container).onFolderAnimationDone();
            } else {
                // When the container is not a CellLayout itself, its grandparent is tried instead.
                // The container must have a parent here, or getParent().getParent() throws.
                ViewGroup parent = (ViewGroup) container.getParent().getParent();
                if (parent != null && parent instanceof CellLayout) {
                    ((CellLayout) parent).onFolderAnimationDone();
                }
            }

            launcher.dragLayer.removeView(launcher.folderIconView);

            folderIcon.setVisibility(View.VISIBLE);
        }
    }
}
