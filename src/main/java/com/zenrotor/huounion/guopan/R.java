package com.zenrotor.huounion.guopan;

public final class R {









    /**
     * 构建过程中自动更新，请勿手动修改
     */

    public static final class string {
        /**
         * 构建过程中自动更新，请勿手动修改
         */
        public static final int app_name = 0x7f0b001e;
    }
}
