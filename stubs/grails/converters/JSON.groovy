/*
 * Stand-in for Grails' JSON converter: `value as JSON` prints the value as JSON text, and
 * JSON.parse gives maps and lists that print as JSON too.
 */
package grails.converters

import groovy.json.JsonOutput
import groovy.json.JsonSlurper

class JSON {
    private final Object target

    JSON(Object target) { this.target = target }

    String toString() { JsonOutput.toJson(target) }

    static Object parse(String text) { printable(new JsonSlurper().parseText(text)) }

    private static Object printable(Object value) {
        if (value instanceof Map) {
            Map map = new LinkedHashMap() { String toString() { JsonOutput.toJson(this) } }
            value.each { k, v -> map[k] = printable(v) }
            return map
        }
        if (value instanceof List) {
            List list = new ArrayList() { String toString() { JsonOutput.toJson(this) } }
            value.each { list << printable(it) }
            return list
        }
        value
    }
}
