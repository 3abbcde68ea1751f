/*
 * Stand-in for the asset-pipeline's asset tag library: asset links under /assets/, and inline
 * scripts kept for the request until deferredScripts writes them.
 */
package asset.pipeline

class AssetsTagLib {
    static namespace = 'asset'

    def stylesheet = { attrs, body ->
        out << "<link rel=\"stylesheet\" href=\"/assets/${attrs.src}\"${attrs.media ? " media=\"$attrs.media\"" : ''}/>"
    }

    def javascript = { attrs, body -> out << "<script type=\"text/javascript\" src=\"/assets/${attrs.src}\"></script>" }

    def assetPath = { attrs, body -> out << "/assets/${attrs.src}" }

    def script = { attrs, body -> request.deferredScripts << body() }

    def deferredScripts = { attrs, body ->
        request.deferredScripts.each { out << "<script type=\"text/javascript\">${it}</script>" }
        request.deferredScripts.clear()
    }
}
