package unnamed;

public class Placeholder4 {
}
