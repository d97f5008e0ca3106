/*
 * Database row that stores a network response as JSON text with a cache time, keyed by its API
 * URL, so there is one row per URL.
 */
package cn.brasatra.app.cache;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "net_data_cache")
public class NetDataCache {

    @Column(name = "api_url", isId = true)
    public String apiUrl;

    @Column(name = "cache_time")
    public long cacheTime;

    @Column(name = "json_str")
    public String jsonStr;
}
