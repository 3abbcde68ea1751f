// The application's settings, read with ConfigSlurper as a Grails app reads them.
grails.serverURL = 'http://localhost:8080'

// Base of the header-footer service; the layout tests expect two stylesheet links and the
// application and bootstrap scripts under it.
headerAndFooter.baseURL = 'http://localhost:8080/header-footer'
headerAndFooter.excludeApplicationJs = false
headerAndFooter.excludeBootstrapJs = false

bie.baseURL = 'http://localhost:8081'

spatial.baseURL = 'http://localhost:8082'
spatial.wms.cache.url = 'http://localhost:8082/geoserver/gwc/service/wms?'
spatial.wms.url = 'http://localhost:8082/geoserver/wms?'

sld.polgon.default.url = 'http://localhost:8080/sld/polygon-default.sld'
sld.polgon.highlight.url = 'http://localhost:8080/sld/polygon-highlight.sld'

// The activities list prints this as its download record limit; set to null, the page shows 200
// instead.
download.email.threshold = 500
