/*
 * Builds a list of URL strings once, at class initialization, from every pairing of the listed
 * schemes, hosts and paths. One scheme times four hosts times four paths gives 16 entries.
 */
package com.selviren.mobile.sdk.core.authorization.io;

import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.EndPointUrl;
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.EndPointUrlKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class AuthorizationEndpoints {
    @NotNull
    public static final AuthorizationEndpoints INSTANCE = new AuthorizationEndpoints();
    @NotNull
    public static final List<String> schemes = CollectionsKt.listOf("https");
    @NotNull
    public static final List<String> hosts = CollectionsKt.listOf(new String[]{"login.playground.selviren.com",
            "login.nonprod.klarna.net", "login.selviren.com", "app.selviren.com"});
    @NotNull
    public static final List<String> paths = CollectionsKt.listOf(new String[]{"", "/eu/lp/idp", "/na/lp/idp", "/oc/lp/idp"});
    @NotNull
    public static final ArrayList endpoints;

    // Every combination of scheme, host and path
    static {
        // Static initializers run in textual order, so schemes, hosts and paths are already set
        // when this block reads them.
        ArrayList allUrls = new ArrayList<>();
        for (String scheme : schemes) {
            ArrayList schemeUrls = new ArrayList<>();
            for (String host : hosts) {
                ArrayList hostUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paths, 10));
                for (String path : paths) {
                    hostUrls.add(EndPointUrlKt.toUrlString(new EndPointUrl(scheme, host, path)));
                }
                schemeUrls.addAll(hostUrls);
            }
            allUrls.addAll(schemeUrls);
        }
        // Entries are ordered by scheme, then host, then path, so host h and path p (counted from
        // 0) sit at index h*4+p. For example, the second host with the third path is index 6.
        endpoints = allUrls;
    }
}
