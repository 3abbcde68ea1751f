/*
 * Stand-in for Grails' GrailsPrintWriter: the page writer, whose print of null prints nothing.
 * capture() sends what a closure prints to a string instead, as tag bodies need.
 */
package org.codehaus.groovy.grails.web.util

class GrailsPrintWriter extends Writer {
    private Writer target

    GrailsPrintWriter(Writer target) { this.target = target }

    void write(char[] text, int offset, int length) { target.write(text, offset, length) }

    void flush() { target.flush() }

    void close() { target.close() }

    void print(Object value) { if (value != null) target.write(value.toString()) }

    GrailsPrintWriter leftShift(Object value) { print(value); this }

    String capture(Closure closure) {
        Writer kept = target
        target = new StringWriter()
        try {
            closure()
            target.toString()
        } finally {
            target = kept
        }
    }
}
