// Stand-in for the outside sorter (common.app.core.manager.media.FileSortManager): sorted copies of the folder list it was last given.
package common.app.core.manager.media;

import com.alterel.main.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class FileSortManager {

    private static final FileSortManager instance = new FileSortManager();

    private List files = new ArrayList();

    public static FileSortManager getInstance() {
        return instance;
    }

    /**
     * The FileItems that the sort methods work on; a copy is kept.
     */
    public synchronized void setData(List files) {
        this.files = new ArrayList(files);
    }

    // Each sort returns a new list, folders first; ascending sets the a-to-z, oldest-first,
    // smallest-first order.
    public List sortByName(boolean ascending) {
        return sort(1000, ascending);
    }

    public List sortByDate(boolean ascending) {
        return sort(1001, ascending);
    }

    public List sortBySize(boolean ascending) {
        return sort(1002, ascending);
    }

    private synchronized List sort(int sortType, boolean ascending) {
        List sorted = new ArrayList(files);
        FileUtils.sortFiles(sorted, sortType, ascending);
        return sorted;
    }
}
