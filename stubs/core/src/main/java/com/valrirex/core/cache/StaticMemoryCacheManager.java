package com.valrirex.core.cache;

import org.springframework.cache.Cache;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;

/**
 * Stand-in for the host framework's in-memory cache: Spring's ConcurrentMapCacheManager with
 * the given cache names.
 */
public class StaticMemoryCacheManager extends ConcurrentMapCacheManager {

    public StaticMemoryCacheManager(String... cacheNames) {
        super(cacheNames);
    }

    /** the cached value, or null */
    public <T> T getCacheObj(String cacheName, Object key, Class<T> type) {
        Cache cache = getCache(cacheName);
        return cache == null ? null : cache.get(key, type);
    }

    /** caches the value; a null value evicts the key */
    public void putCacheObj(String cacheName, Object key, Object value) {
        Cache cache = getCache(cacheName);
        if (cache == null) {
            return;
        }
        if (value == null) {
            cache.evict(key);
        } else {
            cache.put(key, value);
        }
    }
}
