// Stand-in server (stubs/server): one page of a list that the stand-in server answers.
package stubserver;

import java.util.ArrayList;
import java.util.List;

/** A page of rows: pages count from 1; a size below 1 means all rows on one page. */
public final class Page<T> {
    public final List<T> rows;
    public final int page, size, total, pages;

    public Page(List<T> all, int page, int size) {
        this.total = all.size();
        this.page = Math.max(page, 1);
        this.size = size < 1 ? Math.max(total, 1) : size;
        this.pages = (total + this.size - 1) / this.size;
        int from = Math.min((this.page - 1) * this.size, total);
        this.rows = new ArrayList<>(all.subList(from, Math.min(from + this.size, total)));
    }

    /** The page that the request asks for, under the first page and size parameter names present. */
    public static <T> Page<T> of(Request req, List<T> all, int defaultSize) {
        int page = number(req.param("page", "pageNum", "pageNo", "current", "pageReq", "pageIndex"), 1);
        int size = number(req.param("limit", "pageSize", "size", "rows", "pageRow"), defaultSize);
        return new Page<>(all, page, size);
    }

    /** True when a page follows this one. */
    public boolean hasMore() {
        return page < pages;
    }

    private static int number(String v, int fallback) {
        try {
            return v == null ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
