/*
 * Injected by WebViewFragment when a page has loaded. The app's object window.GaldeniaJSBridge
 * takes callback *names*; window.Galdenia.exec also takes functions and names them for it.
 *   Galdenia.exec(plugin, method, params, success, error)
 *   e.g. Galdenia.exec('App', 'version', {}, function (r) { ... }, function (e) { ... });
 */
(function () {
    if (window.Galdenia || !window.GaldeniaJSBridge) return;
    var seq = 0;
    function callbackName(fn) {
        if (typeof fn !== 'function') return fn || '';
        var name = '__galdeniaCallback' + (++seq);
        window[name] = fn;
        return name;
    }
    window.Galdenia = {
        exec: function (plugin, method, params, success, error) {
            window.GaldeniaJSBridge.exec(callbackName(success), callbackName(error), plugin, method,
                JSON.stringify(params || {}));
        }
    };
})();
