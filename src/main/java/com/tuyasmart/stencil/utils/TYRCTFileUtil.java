package com.tuyasmart.stencil.utils;

import com.tuyasmart.stencil.app.StencilApp;

import java.io.File;

/**
 * Where the panels' downloaded files are kept.
 */
public class TYRCTFileUtil {

    public static String getFontsFileName() {
        return new File(StencilApp.context.getFilesDir(), "fonts/iconfont.ttf").getPath();
    }
}
