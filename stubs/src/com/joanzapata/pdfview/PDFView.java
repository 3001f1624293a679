/*
 * Stand-in for the android-pdfview library: a View that keeps the PDF file it is told to load and
 * the page to show (getFile(), getPage()). It does not render the PDF.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PDFView extends View {
    private File mFile;
    private int mPage;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public File getFile() {
        return mFile;
    }

    public int getPage() {
        return mPage;
    }

    public class Configurator {
        private final File mConfFile;
        private int mDefaultPage = 1;
        private boolean mShowMinimap;
        private boolean mSwipeVertical;
        private boolean mEnableSwipe = true;

        private Configurator(File file) {
            mConfFile = file;
        }

        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public Configurator showMinimap(boolean show) {
            mShowMinimap = show;
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            mSwipeVertical = vertical;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            mEnableSwipe = enable;
            return this;
        }

        /**
         * load() only stores the file and default page and redraws; unlike the library, this stub
         * never reads the minimap or swipe settings.
         */
        public void load() {
            mFile = mConfFile;
            mPage = mDefaultPage;
            invalidate();
        }
    }
}
