// Stand-in for the company's backend server (test and start-command use only): a handler's answer
// with an explicit HTTP status.
package stubs.server;

public class Reply {

    final int status;
    final Object body;

    private Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }

    public static Reply of(int status, Object body) {
        return new Reply(status, body);
    }
}
