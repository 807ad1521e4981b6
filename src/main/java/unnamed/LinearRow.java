package unnamed;

/**
 * One row of the linear system, read as key = constant + sum of coefficient * variable; with no
 * key the left side is 0.
 */
public class LinearRow implements Solver.RowCallback {
    public final ArrayLinkedVariables variables;
    public SolverVariable key = null;
    public float constant = 0;
    public boolean used = false;
    /**
     * Set once the row is reduced or fixed by setKeyConstant; reset clears it, clear does not.
     */
    public boolean solved = false;

    public LinearRow(Cache cache) {
        variables = new ArrayLinkedVariables(this, cache);
    }

    public LinearRow initRatio(float ratioA,float strengthA,float ratioB, SolverVariable variableA, SolverVariable variableB, SolverVariable variableC, SolverVariable variableD) {
        constant = 0.0f;

        // Zero strength or equal ratios fall back to a 1:1 link, A - B = C - D.
        if ((strengthA == 0 || ratioA == ratioB)) {
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(variableD, 1);
            variables.add(variableC, -1);
        }else if(ratioA==0){
            variables.add(variableA, 1);
            variables.add(variableB, -1);
        }else if(ratioB==0){
            variables.add(variableC, 1);
            variables.add(variableD, -1);
        }else {
            // strengthA cancels, so k is ratioA / ratioB; ratios 2 and 4 give k = 0.5, so A - B =
            // 0.5(C - D).
            float k = (ratioA / strengthA) / (ratioB / strengthA);
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(variableD, k);
            variables.add(variableC, -k);
        }
        return this;
    }
    /**
     * Adds a plus and minus error pair of strength n, ep - em, so the row can deviate either way.
     */
    public LinearRow initSlackError(Solver solver, int n) {
        variables.add(solver.createErrorVariable(n,"ep"), 1);
        variables.add(solver.createErrorVariable(n,"em"), -1);
        return this;

    }

    public LinearRow initFourVariables(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d,float m) {
        // -a + b + m(c-d) = 0
        variables.add(a, -1);
        variables.add(b, 1);
        variables.add(c, m);
        variables.add(d,-m);
        return this;
    }
    public LinearRow initWeighted( SolverVariable target,SolverVariable a,SolverVariable b,  float bias) {
        // a*(1-w) + b*(w) - X = 0
        variables.add(target, -1);
        // Bias 0.25 gives target = 0.75a + 0.25b.
        variables.add(a,1-bias);
        variables.add(b,bias);
        return this;

    }
    /**
     * A negative margin flips every sign so the stored constant stays non-negative; either way the
     * row reads 0 = margin - v1 + v2 + v3.
     */
    public LinearRow initThreeVariables(SolverVariable v1, SolverVariable v2, SolverVariable v3, int margin) {
        boolean addMargin=false;

        if(margin!=0){
            if(margin<0){
                margin=margin*-1;
                addMargin=true;
            }
            constant=margin;
        }
        if(addMargin) {
            variables.add(v1,1);
            variables.add(v2,-1);
            variables.add(v3,-1);
        }else{
            variables.add(v1,-1);
            variables.add(v2,1);
            variables.add(v3,1);
        }

        return this;
    }
    /**
     * As above, the row always reads 0 = margin - v1 + v2; margin -2 stores constant 2 with v1 -
     * v2.
     */
    public LinearRow initTwoVariables(SolverVariable v1, SolverVariable v2,int margin) {
        boolean addMargin=false;
        if(margin!=0) {
            if(margin<0){
                margin=margin*-1;
                addMargin=true;
            }
            constant=margin;
        }
        if(addMargin){
            variables.add(v1,1);
            variables.add(v2,-1);
        }else{
            variables.add(v1,-1);
            variables.add(v2,1);

        }

        return this;
    }
    public LinearRow initRangeSpan(SolverVariable variableA, SolverVariable variableB, int marginA, float bias, SolverVariable variableC, SolverVariable variableD, int marginB) {
        // A shared middle variable gives A + D - 2B = 0, making B the midpoint of A and D; margins
        // and bias are ignored.
        if (variableB==variableC){
            variables.add(variableA, 1);
            variables.add(variableD, 1);
            variables.add(variableB, -2);
            return this;
        }
        // Exact 0.5 uses unit coefficients: the general case below scaled by 2.
        if (bias == 0.5f) {
            variables.add(variableA, 1);
            variables.add(variableB, -1);
            variables.add(variableC, -1);
            variables.add(variableD, 1);
            if (marginA > 0 || marginB > 0) {
                constant = -marginA + marginB;
            }
        } else if(bias<=0){
            variables.add(variableA, -1);
            variables.add(variableB, 1);
            constant=marginA;
        }else if(bias >=1){
            variables.add(variableC, -1);
            variables.add(variableD, 1);
            constant=marginB;
        } else {
            // Bias 0.25 with margins 10 and 20 gives coefficients 0.75, -0.75, -0.25, 0.25 and
            // constant -7.5 + 5 = -2.5.
            variables.add(variableA, (1 - bias) * 1);
            variables.add(variableB, (1 - bias) * -1);
            variables.add(variableC, -1 * bias);
            variables.add(variableD, 1 * bias);
            if (marginA > 0 || marginB > 0) {
                constant = (-marginA) * (1 - bias) + marginB * bias;
            }
        }
        return this;
    }
    public LinearRow addVariable(SolverVariable variableA,int b) {
        variables.add(variableA, b);
        return this;
    }
    /**
     * As in initThreeVariables, the row always reads 0 = margin - v1 + v2 - v3.
     */
    public LinearRow initInvertedThree(SolverVariable v1, SolverVariable v2, SolverVariable v3, int margin) {
        boolean addMargin=false;
        if(margin!=0){
            if(margin<0){
                addMargin=true;
                margin=margin*-1;
            }
            constant=margin;
        }
        if(addMargin) {
            variables.add(v1,1);
            variables.add(v2,-1);
            variables.add(v3,1);
        }else{
            variables.add(v1,-1);
            variables.add(v2,1);
            variables.add(v3,-1);
        }
        return this;

    }public LinearRow initHalfSum(SolverVariable v1,SolverVariable v2,SolverVariable v3,SolverVariable v4,float ratio) {
        // 0 = -ratio + (v3 + v4)/2 - (v1 + v2)/2: the midpoints of the two pairs differ by ratio.
        variables.add(v3, 0.5f);
        variables.add(v4, 0.5f);
        variables.add(v1,-0.5f);
        variables.add(v2,-0.5f);
        constant=-ratio;
        return this;

    }public LinearRow setKeyConstant(SolverVariable v1,int n) {
        // Fixes v1 to n outright: the row becomes v1 = n, the variable's constantValue is set and
        // the row is marked solved.
        constant=n;
        key=v1;
        v1.constantValue=n;
        solved=true;
        return this;
    }

    public boolean canBePivot() {
        // A row with no key never qualifies; otherwise the key must be unrestricted or the
        // constant non-negative, since a restricted key may not go below zero.
        if (key!=null && (key.mType== SolverVariable.VariableType.UNRESTRICTED || !(constant < 0))){
            return true;
        }
        return false;
    }



    /**
     * Stores the bias's magnitude as the constant; either way the row reads 0 = bias - variable.
     */
    public LinearRow initSignedVariable(SolverVariable variable, int bias) {
        if(bias<0){
            constant=bias*-1;
            variables.add(variable,1);
        }else{
            constant=bias;
            variables.add(variable,-1);
        }
        return this;

    }

    /**
     * Key x, constant 2 and coefficients -1 on y and 3 on z give "x = 2.0 - y + 3.0 z"; an empty
     * row gives "0 = 0.0".
     */
    public String buildDescription() {
        String r = "";
        if (key == null) {
            r += "" + 0;
        } else {
            r += "" + key;
        }
        r += " = ";
        boolean addedElement = false;
        if (constant != 0) {
            r += constant;
            addedElement = true;
        }
        int count = variables.size;
        for (int i = 0; i < count; i++) {
            SolverVariable v = variables.getVariable(i);
            if (v == null) {
                continue;
            }
            float amount = variables.getVariableValue(i);
            if (amount == 0) {
                continue;
            }
            String name = v.toString();
            if (!addedElement) {
                if (amount < 0) {
                    r += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    r += " + ";
                } else {
                    r += " - ";
                    amount *= -1;
                }
            }
            if (amount == 1) {
                r += name;
            } else {
                r += amount + " " + name;
            }
            addedElement = true;
        }
        if (!addedElement) {
            r += "0.0";
        }

        return r;
    }

    public boolean hasVariable(SolverVariable variable) {
        return variables.contains(variable);
    }

    public SolverVariable removeVariable( SolverVariable excludedVariable) {
        return variables.getPivotCandidate(null, excludedVariable);
    }

    /**
     * The old key moves into the terms with -1, then the row is solved for v: 0 = 6 - 2v + w has
     * amount 2 and becomes v = 3 + 0.5w.
     */
    public void pivot(SolverVariable v) {
        if (key != null) {
            variables.add(key, -1);
            key = null;
        }
        float amount = variables.remove(v, true) * -1;
        key = v;
        // A coefficient of exactly -1 needs no division.
        if (amount == 1) return;
        constant = constant / amount;
        variables.divide(amount);

    }

    /**
     * Negates the constant and every term together so the constant ends up non-negative.
     */
    public void makeConstantPositive() {
        if (constant < 0) {
            constant *= -1;
            variables.invert();
        }
    }

    @Override
    public SolverVariable getPivotCandidate(Solver solver, boolean[] avoid) {
        return variables.getPivotCandidate(avoid, null);
    }

    @Override
    public void updateFromRow(Solver.RowCallback aRow) {
        // Replaces the terms with the other row's and clears the key, but keeps this row's
        // constant; other row types are ignored.
        if (aRow instanceof LinearRow) {
            LinearRow row = (LinearRow) aRow;
            key = null;
            variables.clear();
            for (int i = 0; i < row.variables.size; i++) {
                SolverVariable v = row.variables.getVariable(i);
                float amount = row.variables.getVariableValue(i);
                variables.add(v, amount, true);
            }

        }
    }

    /**
     * Weights the error 1000 times per strength level; strength 3 adds it with coefficient 1e6,
     * and unknown strengths keep 1.
     */
    @Override
    public void addError(SolverVariable error) {
        float c = 1;
        switch (error.strength){
            case 1:{
                c=1;
                break;
            }
            case 2:{
                c=1000;
                break;
            }
            case 3:{
                c=1000000;
                break;
            }
            case 4:{
                c=1000000000;
                break;
            }
            case 5:{
                c=1E12f;
                break;
            }
        }
        variables.add(error,c);
    }

    /**
     * Returns true when there is no pivot candidate; an empty term list marks the row solved
     * either way.
     */
    public boolean substituteAndCheck( Solver solver) {
        boolean infeasible =false;
        SolverVariable pivotCandidate = variables.getPivotCandidate(solver);
        if(pivotCandidate==null){
            infeasible=true;
        }else{
            pivot(pivotCandidate);
        }
        if (variables.size == 0) {
            solved = true;
        }
        return infeasible;
    }

    @Override
    public SolverVariable getKey() {
        return key;
    }

    public boolean isEmpty() {
        return key == null && constant == 0 && variables.size == 0;
    }

    public void reset() {
        key = null;
        variables.clear();
        constant = 0;
        solved = false;
    }

    /**
     * Unlike reset, this leaves solved and used unchanged.
     */
    @Override
    public void clear() {
        variables.clear();
        key = null;
        constant = 0;

    }

    @Override
    public String toString() {
        return buildDescription();
    }
}
