// Stand-in for the crash and replay reporter's scope.
package io.sentry;

public interface p0_2 {
}
