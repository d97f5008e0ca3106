/*
 * Tracks paging position: page starts at 1 and advances through nextPage until isLastPage reports
 * page at or past pageCount.
 */
package cn.brasatra.app.ui.bean;

public class Pager {
    public static final int DEFAULT_PAGE_SIZE = 10;
    public int pageSize = DEFAULT_PAGE_SIZE;
    public int page = 1;
    public int itemCount;

    private int pageCount;

    public Pager() {
    }

    public Pager(int itemCount) {
        if (itemCount % pageSize == 0) {
            pageCount = itemCount / pageSize;
        } else {
            pageCount = itemCount / pageSize + 1;
        }
    }

    /**
     * Rounds up: 25 items with page size 10 give 2 full pages plus one, so pageCount is 3; 0 items
     * give 0.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        if (itemCount % pageSize == 0) {
            pageCount = itemCount / pageSize;
        } else {
            pageCount = itemCount / pageSize + 1;
        }
    }

    /**
     * When pageCount is still 0, page 1 already counts as the last page.
     */
    public boolean isLastPage() {
        return page >= pageCount;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = 1;
    }
}
