package unnamed;

public interface AdSourceResolver {
    AdChannelListener getSource(String str);

    int getSlotId(String str);
}
