package unnamed;

public class PredicateFilter extends BaseFilter {
    private final FilterPredicate predicate;

    public PredicateFilter(FilterPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean filter(NamedTask task) {
        return predicate != null && predicate.accept(task);
    }

    public interface FilterPredicate {
        boolean accept(NamedTask task);
    }
}
