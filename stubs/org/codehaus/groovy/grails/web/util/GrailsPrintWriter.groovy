/*
 * Stand-in for Grails' GrailsPrintWriter: the page writer, whose print of null prints nothing.
 * capture() sends what a closure prints to a string instead, as tag bodies need.
 */
package org.codehaus.groovy.grails.web.util

class GrailsPrintWriter extends PrintWriter {
    GrailsPrintWriter(Writer target) { super(target) }

    void print(Object value) { if (value != null) super.print(value.toString()) }

    void print(String value) { if (value != null) super.print(value) }

    GrailsPrintWriter leftShift(Object value) { print(value); this }

    String capture(Closure closure) {
        Writer target = out
        StringWriter captured = new StringWriter()
        out = captured
        try { closure() } finally { out = target }
        captured.toString()
    }
}
