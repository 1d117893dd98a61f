// Part of the backend stand-in (see BackendServer): the video intercom.
package server;

class IntercomEndpoints {

    static void register(BackendServer backend) {
    }
}
