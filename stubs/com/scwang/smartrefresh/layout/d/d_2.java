package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h;

/**
 * Stand-in for the short (ProGuard) name `d.d_2` under which some files import
 * OnRefreshLoadmoreListener: a() is told of a refresh, b() of a pull up to load more.
 */
public interface d_2 {
    void a(h refreshlayout);

    void b(h refreshlayout);
}
