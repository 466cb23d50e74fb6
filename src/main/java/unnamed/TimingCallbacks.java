/*
 * Groups two callback contracts: start, update, end and reset timing events, and an integer speed
 * getter and setter.
 */
package unnamed;

public interface TimingCallbacks {
    public interface SpeedStartListener {
        void start(long curTime);

        void update(long totalTime);

        void end(long totalTime);

        void reset();
    }

    public interface SpeedAccessor {
        void setSpeed(int speed);

        int getSpeed();
    }
}
