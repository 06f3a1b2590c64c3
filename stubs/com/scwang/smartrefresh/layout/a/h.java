package com.scwang.smartrefresh.layout.a;

/**
 * Stand-in for the short (ProGuard) name `a.h` under which some files import SmartRefreshLayout's
 * RefreshLayout. Only the three calls those files make on it; what each does is read from the
 * callers: s() at the start of a refresh, t() in a load-more callback that loads nothing, u() in a
 * refresh callback that leaves the reload to a message.
 */
public interface h {

    /** A refresh starts again from the first page: the "no more data" state is cleared. */
    void s();

    /** Ends loading more. */
    void t();

    /** Ends refreshing. */
    void u();
}
